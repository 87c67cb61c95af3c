package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import videoplayer.hdvideo.player.VideoPlayer_locker.SetLockTypeActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;
import videoplayer.hdvideo.player.videoplayer_activities.SecuritySettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiscUpNavigationTest.SystemUpNavigation.class)
public class MiscUpNavigationTest {

    /** Robolectric's activity manager ignores navigateUpTo; the system brings the parent back and closes the screen. */
    @Implements(Activity.class)
    public static class SystemUpNavigation extends ShadowActivity {
        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            realActivity.startActivity(upIntent);
            realActivity.finish();
            return true;
        }
    }

    /** Taps the action bar's up arrow, as its button does, and checks that the screen goes back to its parent. */
    private static void assertUpOpens(Class<?> parent, Activity activity) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(parent.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upArrowsCloseTheListAndTheChooserForTheirParents() {
        MediaStoreTestProvider.register();
        assertUpOpens(Mainpage_Activity.class, Robolectric.setupActivity(VideoListingActivity.class));
        assertUpOpens(SecuritySettingsActivity.class, Robolectric.setupActivity(SetLockTypeActivity.class));
    }
}
