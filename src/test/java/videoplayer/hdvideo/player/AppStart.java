package videoplayer.hdvideo.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): Robolectric is the host. It launches the manifest's LAUNCHER
 * activity with the storage permission granted, lets the app's own timer run, and follows each
 * activity the app starts, printing its class and the texts it shows. On the start screen it taps
 * the one button, as a user would. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; screen < 3 && intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("== " + activity.getClass().getName());
            Button button = printTexts(activity.getWindow().getDecorView(), null);
            intent = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (intent == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null && button != null && screen == 1) {
                    button.performClick();
                }
                if (intent == null) {
                    Thread.sleep(100);
                }
            }
        }
    }

    /** Prints each shown text of the tree and returns its first button. */
    private static Button printTexts(View view, Button first) {
        if (view.getVisibility() != View.VISIBLE) {
            return first;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (first == null && view instanceof Button) {
            first = (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                first = printTexts(((ViewGroup) view).getChildAt(i), first);
            }
        }
        return first;
    }
}
