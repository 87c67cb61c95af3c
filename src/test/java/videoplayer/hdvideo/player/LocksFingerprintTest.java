package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class LocksFingerprintTest {

    private static final Class<?>[][] SCREENS = {
            {EnterNormalPIN.class, VideoListingActivity.class},
            {EnterPatternLock.class, VideoListingActivity.class},
            {HideVideo_EnterNormalPIN.class, VideoHideActivity.class},
            {HideVideo_EnterPatternLock.class, VideoHideActivity.class}};

    private static ShadowFingerprintManager device(boolean enrolled) {
        ShadowFingerprintManager device = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(enrolled ? 1 : 0);
        return device;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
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
}
