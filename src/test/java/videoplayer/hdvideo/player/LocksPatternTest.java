/*
 * Drives the two pattern lock screens with simulated finger drags over their pattern view. Before
 * each test the pattern 1236 is written to the app's pattern file, and each screen is opened in
 * main mode. A correct drag must start the paired class with AUTH true and finish the screen.
 * Three wrong drags must finish it with nothing started.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class LocksPatternTest {

    @Before
    public void storePattern() {
        // The pattern 1-2-3-6 (top row, then down the right column).
        LockTypeStore.writeAppFile("pattern", "1236", RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("main", "true")).setup().get();
    }

    private static void assertOpens(Activity activity, Class<?> target) {
        // Cells are numbered row by row, so 1, 2, 3, 6 traces the stored "1236".
        LocksFixtures.draw(activity.findViewById(R.id.enterPatternLockView), 1, 2, 3, 6);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AUTH", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedPatternOpensTheVideoList() {
        assertOpens(open(EnterPatternLock.class), VideoListingActivity.class);
    }

    @Test
    public void storedPatternOpensTheVault() {
        assertOpens(open(HideVideo_EnterPatternLock.class), VideoHideActivity.class);
    }

    @Test
    public void wrongPatternsCountDownAndTheThirdClosesTheScreen() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{EnterPatternLock.class, HideVideo_EnterPatternLock.class}) {
            Activity activity = open(screen);
            // The right cells in the wrong order are a wrong pattern too.
            LocksFixtures.draw(activity.findViewById(R.id.enterPatternLockView), 6, 3, 2, 1);
            assertEquals("Wrong Pattern.. \n Remaining Attempts : 2", ShadowToast.getTextOfLatestToast());
            // A three-cell drag is the second wrong attempt; the screen stays open until the
            // third.
            LocksFixtures.draw(activity.findViewById(R.id.enterPatternLockView), 1, 5, 9);
            assertFalse(activity.isFinishing());

            // A two-cell drag still counts as an attempt; as the third, it must bring the
            // remaining count to 0 and finish the screen.
            LocksFixtures.draw(activity.findViewById(R.id.enterPatternLockView), 7, 8);

            assertEquals("Wrong Pattern.. \n Remaining Attempts : 0", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            String logs = LocksFixtures.read(new File(activity.getFilesDir(), "logs"));
            // Counts matches by splitting: three matches with text after the last one give four
            // pieces, hence length minus one.
            assertEquals(3, logs.split("Wrong password").length - 1);
            // Both screens write to the same files directory, so the log is removed before the
            // next screen counts its own failures.
            new File(activity.getFilesDir(), "logs").delete();
        }
    }
}
