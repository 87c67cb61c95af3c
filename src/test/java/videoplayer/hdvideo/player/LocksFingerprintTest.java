/*
 * Checks fingerprint unlock on the two PIN and the two pattern lock screens, each paired with the
 * class it should start. Every test first sets up Robolectric's fingerprint shadow and the app's
 * fingerprint preference. It then opens screens and either reads the icon's visibility or fires a
 * simulated match and inspects the intent that was started. The last test unlocks by hand,
 * destroys the screen and expects the shadow to have no pending request left.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;

import videoplayer.hdvideo.player.VideoPlayer_locker.PasswordStore;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class LocksFingerprintTest {

    /**
     * Each row holds a lock screen and the class that a successful unlock in main mode must start:
     * the video list for the plain screens and the vault for the HideVideo ones.
     */
    private static final Class<?>[][] SCREENS = {
            {EnterNormalPIN.class, VideoListingActivity.class},
            {EnterPatternLock.class, VideoListingActivity.class},
            {HideVideo_EnterNormalPIN.class, VideoHideActivity.class},
            {HideVideo_EnterPatternLock.class, VideoHideActivity.class}};

    /**
     * All tests share this: the shadow behind the app's FingerprintManager, with hardware present
     * and either one enrolled print or none, which decides whether the icon may show.
     */
    private static ShadowFingerprintManager device(boolean enrolled) {
        ShadowFingerprintManager device = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(enrolled ? 1 : 0);
        return device;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        // Setting "main" to "true" puts the screen in the mode where unlocking starts its paired
        // class; the third test passes an "app" package instead.
        Intent intent = new Intent().putExtra("main", "true");
        return Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
    }

    @Test
    public void aMatchingFingerOpensEachLockScreensTarget() {
        ShadowFingerprintManager device = device(true);
        FingerprintLockPrefs.setFingerprintEnabled(true);
        for (Class<?>[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerprint_icon).getVisibility());

            // The shadow answers its most recent authenticate request, so the screen just opened
            // must have started listening during setup.
            device.authenticationSucceeds();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen[1].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("AUTH", false));
        }
    }

    @Test
    public void theIconIsHiddenWithThePreferenceOffOrNoEnrolledPrints() {
        device(true);
        FingerprintLockPrefs.setFingerprintEnabled(false);
        for (Class<?>[] screen : SCREENS) {
            assertEquals(View.GONE, open(screen[0]).findViewById(R.id.fingerprint_icon).getVisibility());
        }
        device(false);
        FingerprintLockPrefs.setFingerprintEnabled(true);
        for (Class<?>[] screen : SCREENS) {
            assertEquals(View.GONE, open(screen[0]).findViewById(R.id.fingerprint_icon).getVisibility());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void outsideMainModeAMatchingFingerOpensTheNamedApp() throws Exception {
        ShadowFingerprintManager device = device(true);
        FingerprintLockPrefs.setFingerprintEnabled(true);
        String pkg = "videoplayer.hdvideo.player";
        for (Class<?>[] screen : SCREENS) {
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0],
                    new Intent().putExtra("app", pkg)).setup().get();
            device.authenticationSucceeds();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Splash_Screen.class.getName(), next.getComponent().getClassName());
            // Outside main mode a match must also leave "false" in files/state and a success line
            // in files/logs, then finish the lock screen.
            assertEquals("false", LocksFixtures.read(new File(activity.getFilesDir(), "state")));
            assertTrue(LocksFixtures.read(new File(activity.getFilesDir(), "logs")).contains("Entered successfully"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aScreenClosedAfterUnlockingNoLongerListensForAFinger() {
        ShadowFingerprintManager device = device(true);
        FingerprintLockPrefs.setFingerprintEnabled(true);
        PasswordStore.savePassword("0123", RuntimeEnvironment.getApplication());
        LockTypeStore.writeAppFile("pattern", "1236", RuntimeEnvironment.getApplication());
        for (Class<?>[] screen : SCREENS) {
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen[0],
                    new Intent().putExtra("main", "true")).setup();
            Activity activity = controller.get();
            View pattern = activity.findViewById(R.id.enterPatternLockView);
            // Only the pattern screens have this view. On the PIN screens it is null, so the
            // stored PIN 0123 is typed and confirmed instead of drawing 1-2-3-6.
            if (pattern != null) {
                LocksFixtures.draw(pattern, 1, 2, 3, 6);
            } else {
                ((EditText) activity.findViewById(R.id.pin_enter)).setText("0123");
                activity.findViewById(R.id.fab_done).performClick();
            }
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();

            // With no request pending, the shadow throws IllegalStateException, so this shows that
            // the destroyed screen stopped listening.
            assertThrows(IllegalStateException.class, device::authenticationSucceeds);
        }
    }
}
