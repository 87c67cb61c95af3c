/*
 * Tests the two PIN lock screens, with the PIN 0123 stored through PasswordStore before each test.
 * A screen is opened either in main mode ("main" = "true") or for a named package ("app"), and
 * keypad keys are pressed by view id. In main mode the right PIN starts the video list or the
 * vault with AUTH true, then finishes. Outside main mode the named package's Splash_Screen is
 * started, "false" is written to files/state, and outcomes are appended to files/logs.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import videoplayer.hdvideo.player.VideoPlayer_locker.PasswordStore;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class LocksPinTest {

    @Before
    public void storePin() {
        PasswordStore.savePassword("0123", RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    private static void type(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private static String logs(Activity activity) throws Exception {
        return LocksFixtures.read(new File(activity.getFilesDir(), "logs"));
    }

    @Test
    public void keypadAppendsDeletesAndTheStoredPinOpensTheVideoList() throws Exception {
        EnterNormalPIN activity = open(EnterNormalPIN.class, "main", "true");
        EditText field = activity.findViewById(R.id.pin_enter);
        // Pressing delete on an empty field must leave it empty rather than fail.
        type(activity, R.id.delete);
        assertEquals("", field.getText().toString());
        // Trace: 0, 1, 9 make "019", delete drops the 9 to leave "01", and 2, 3 complete "0123",
        // the stored PIN.
        type(activity, R.id.zero, R.id.one, R.id.nine, R.id.delete, R.id.two, R.id.three);
        assertEquals("0123", field.getText().toString());

        type(activity, R.id.fab_done);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AUTH", false));
        assertTrue(activity.isFinishing());
        assertTrue(logs(activity).contains("Entered successfully"));
    }

    @Test
    public void wrongPinInMainModeDoesNothing() throws Exception {
        EnterNormalPIN activity = open(EnterNormalPIN.class, "main", "true");
        // "123" is not the stored PIN, and in main mode the screen must stay silent: no start, no
        // finish, no toast and no log entry.
        type(activity, R.id.one, R.id.two, R.id.three, R.id.fab_done);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // An empty string here also covers a logs file that was never created, since read answers
        // "" for a missing file.
        assertEquals("", logs(activity));
    }

    @Test
    public void outsideMainModeThePinUnlocksTheNamedApp() throws Exception {
        String pkg = "videoplayer.hdvideo.player";
        EnterNormalPIN activity = open(EnterNormalPIN.class, "app", pkg);
        type(activity, R.id.zero, R.id.one, R.id.two, R.id.three, R.id.fab_done);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started component must belong to the package named by the "app" extra, here this app
        // itself.
        assertEquals(pkg, next.getComponent().getPackageName());
        assertEquals(Splash_Screen.class.getName(), next.getComponent().getClassName());
        assertEquals("false", LocksFixtures.read(new File(activity.getFilesDir(), "state")));
        assertTrue(logs(activity).contains("Entered successfully"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideMainModeEachWrongPinIsToastedAndLoggedOnItsOwnLine() throws Exception {
        EnterNormalPIN activity = open(EnterNormalPIN.class, "app", "videoplayer.hdvideo.player");
        // One digit confirmed twice is two wrong attempts. The log must then hold exactly two
        // lines; the start of the first and the body of the second are checked.
        type(activity, R.id.one, R.id.fab_done, R.id.fab_done);

        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        String[] lines = logs(activity).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith(activity.getString(R.string.date)));
        assertTrue(lines[1].contains("Wrong password"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vaultPinOpensTheVault() {
        HideVideo_EnterNormalPIN activity = open(HideVideo_EnterNormalPIN.class, "main", "true");
        EditText field = activity.findViewById(R.id.pin_enter);
        // The text is set directly, skipping the keypad; confirming must still go by what the
        // field holds.
        field.setText("0123");
        type(activity, R.id.fab_done);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AUTH", false));
        assertTrue(activity.isFinishing());
    }
}
