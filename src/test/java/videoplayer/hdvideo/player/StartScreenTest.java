/*
 * Checks that the start screen's button starts Mainpage_Activity and finishes the start screen,
 * judged from the shadow's record of started activities.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void startButtonOpensMainPage() {
        TapToStartActivity activity = Robolectric.setupActivity(TapToStartActivity.class);
        activity.findViewById(R.id.btn_start).performClick();
        // performClick runs the listener at once, so the started intent is already recorded on the
        // shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mainpage_Activity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
