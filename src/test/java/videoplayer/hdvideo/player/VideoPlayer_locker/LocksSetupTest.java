/*
 * Robolectric tests for the lock setup screens: choosing between the PIN and pattern switches,
 * turning on fingerprint unlock, entering a PIN twice, and drawing a pattern. Each test drives the
 * real activity through view clicks and text input. It then reads back what the screens wrote to
 * the app's files directory (the locktype, password and pattern files) through appFile, or checks
 * the latest toast and the next started activity. The fingerprint test sets up the
 * FingerprintManager shadow before it builds the activity it checks, so that build sees detected
 * hardware and an enrolled print.
 */
package videoplayer.hdvideo.player.VideoPlayer_locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import videoplayer.hdvideo.player.FingerprintLockPrefs;
import videoplayer.hdvideo.player.LockTypeStore;
import videoplayer.hdvideo.player.LocksFixtures;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;

@RunWith(RobolectricTestRunner.class)
public class LocksSetupTest {

    /**
     * Reads a named file from the application's files directory, where the lock screens keep their
     * choices; callers compare its whole text with the expected value.
     */
    private static String appFile(String name) throws Exception {
        return LocksFixtures.read(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    @Test
    public void lockTypeSwitchesKeepExactlyOneCheckedAndStartOpensItsSetup() throws Exception {
        SetLockTypeActivity activity = Robolectric.setupActivity(SetLockTypeActivity.class);
        SwitchCompat pattern = activity.findViewById(R.id.setPattern);
        SwitchCompat pin = activity.findViewById(R.id.setNormalPINSwitch);

        // With neither switch on, start may only toast; no activity is opened.
        activity.findViewById(R.id.strt).performClick();
        assertEquals("Select your lock type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The switches work as a pair: checking one unchecks the other and rewrites locktype at
        // once, and unchecking pattern falls back to pin, so one of them stays on.
        pin.setChecked(true);
        assertFalse(pattern.isChecked());
        assertEquals("pin", appFile("locktype"));
        pattern.setChecked(true);
        assertFalse(pin.isChecked());
        assertEquals("pattern", appFile("locktype"));
        pattern.setChecked(false);
        assertTrue(pin.isChecked());
        assertEquals("pin", appFile("locktype"));

        // With pin chosen, start opens the PIN setup with the extra try set to the string "true"
        // and finishes the chooser.
        activity.findViewById(R.id.strt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNormalPIN.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("try"));
        assertTrue(activity.isFinishing());

        // A fresh chooser is built for the pattern branch, because the first one is already
        // finishing.
        activity = Robolectric.setupActivity(SetLockTypeActivity.class);
        ((SwitchCompat) activity.findViewById(R.id.setPattern)).setChecked(true);
        assertEquals("pattern", appFile("locktype"));
        activity.findViewById(R.id.strt).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPatternLockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fingerprintRowShowsOnlyWithEnrolledPrintsAndNeedsALockType() {
        // With no hardware or prints set in the shadow, the fingerprint row is hidden.
        assertEquals(View.GONE, Robolectric.setupActivity(SetLockTypeActivity.class)
                .findViewById(R.id.ll_active_security_fingerprint).getVisibility());

        ShadowFingerprintManager device = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // One enrolled print on detected hardware makes the row visible in the activity built
        // next.
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        SetLockTypeActivity activity = Robolectric.setupActivity(SetLockTypeActivity.class);
        View row = activity.findViewById(R.id.ll_active_security_fingerprint);
        assertEquals(View.VISIBLE, row.getVisibility());

        // A tap on the row before any lock type is chosen leaves fingerprint unlock off.
        row.performClick();
        assertFalse(FingerprintLockPrefs.isFingerprintEnabled());

        ((SwitchCompat) activity.findViewById(R.id.setNormalPINSwitch)).setChecked(true);
        // Once PIN is chosen, each tap toggles both the stored preference and its switch.
        row.performClick();
        assertTrue(FingerprintLockPrefs.isFingerprintEnabled());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.active_security_fingerprint_switch)).isChecked());
        row.performClick();
        assertFalse(FingerprintLockPrefs.isFingerprintEnabled());
    }

    @Test
    public void equalPinEntriesSaveThePinAndLockType() throws Exception {
        // The same four digits in both fields store the PIN as plain text in password, store pin
        // as the lock type, and close the screen.
        SetNormalPIN activity = Robolectric.setupActivity(SetNormalPIN.class);
        ((EditText) activity.findViewById(R.id.setPIN)).setText("4711");
        ((EditText) activity.findViewById(R.id.confirm)).setText("4711");
        activity.findViewById(R.id.setNormalPIN).performClick();

        assertEquals("4711", appFile("password"));
        assertEquals("pin", appFile("locktype"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrUnequalPinEntriesKeepTheScreenOpen() throws Exception {
        SetNormalPIN activity = Robolectric.setupActivity(SetNormalPIN.class);
        // With both fields empty, the screen only toasts and stays open, and no password file is
        // created.
        activity.findViewById(R.id.setNormalPIN).performClick();
        assertEquals("Enter a PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(new File(activity.getFilesDir(), "password").exists());

        ((EditText) activity.findViewById(R.id.setPIN)).setText("4711");
        ((EditText) activity.findViewById(R.id.confirm)).setText("4712");
        // A mismatch toasts and keeps the screen open, and the password file reads back as empty.
        activity.findViewById(R.id.setNormalPIN).performClick();

        assertEquals("Passwords not matched", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", appFile("password"));
    }

    @Test
    public void drawnPatternIsSavedAndSaveReturnsToTheMainPage() throws Exception {
        SetPatternLockActivity activity = Robolectric.setupActivity(SetPatternLockActivity.class);
        // The pattern is saved as the drawn dot numbers joined in drawing order, so 7, 5, 3, 6
        // becomes "7536".
        LocksFixtures.draw(activity.findViewById(R.id.patternLockView), 7, 5, 3, 6);
        activity.findViewById(R.id.save_pattern_cont).performClick();

        assertEquals("7536", appFile("pattern"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mainpage_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("password set successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveBeforeDrawingKeepsTheStoredPatternAndTheScreen() throws Exception {
        // A pattern is stored first, so the test can show that saving with nothing drawn leaves it
        // as it was.
        LockTypeStore.writeAppFile("pattern", "1236", RuntimeEnvironment.getApplication());
        SetPatternLockActivity activity = Robolectric.setupActivity(SetPatternLockActivity.class);
        activity.findViewById(R.id.save_pattern_cont).performClick();

        assertEquals("Pattern not saved, draw it again", ShadowToast.getTextOfLatestToast());
        assertEquals("1236", appFile("pattern"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
