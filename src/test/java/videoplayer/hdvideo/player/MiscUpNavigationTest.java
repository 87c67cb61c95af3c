/*
 * Checks that the up arrow on the video list and on the lock-type chooser returns to
 * Mainpage_Activity and SecuritySettingsActivity. assertUpOpens swaps the framework's activity
 * client controller for a proxy that handles navigateUpTo itself and forwards every other call. It
 * restores the previous controller in a finally block, so later code sees the original.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityClient;
import android.app.IActivityClientController;
import android.content.Intent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import videoplayer.hdvideo.player.VideoPlayer_locker.SetLockTypeActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;
import videoplayer.hdvideo.player.videoplayer_activities.SecuritySettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MiscUpNavigationTest {

    /**
     * Taps the action bar's up arrow, as its button does, and checks that the screen goes back to its
     * parent. Robolectric's activity manager ignores navigateUpTo; here it does what the system does:
     * it brings the up intent's screen back and closes this one.
     */
    private static void assertUpOpens(Class<?> parent, Activity activity) {
        // The current controller, read by reflection, receives every call the proxy does not
        // handle.
        IActivityClientController robolectric = ReflectionHelpers.callStaticMethod(ActivityClient.class, "getActivityClientController");
        IActivityClientController system = (IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(), new Class<?>[]{IActivityClientController.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("navigateUpTo")) {
                        return method.invoke(robolectric, args);
                    }
                    // args[1] is the up intent. Starting it and then finishing records the start
                    // on the shadow, where the assertions below read it.
                    activity.startActivity((Intent) args[1]);
                    activity.finish();
                    return true;
                });
        IActivityClientController previous = ActivityClient.setActivityClientController(system);
        try {
            // Selecting android.R.id.home through the options panel is how the action bar's up
            // button reaches the activity.
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        } finally {
            ActivityClient.setActivityClientController(previous);
        }
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(parent.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upArrowsCloseTheListAndTheChooserForTheirParents() {
        // The provider is registered before the video list is set up, since under Robolectric no
        // other provider answers for media.
        MediaStoreTestProvider.register();
        assertUpOpens(Mainpage_Activity.class, Robolectric.setupActivity(VideoListingActivity.class));
        assertUpOpens(SecuritySettingsActivity.class, Robolectric.setupActivity(SetLockTypeActivity.class));
    }
}
