/*
 * Tests Mainpage_Activity with Robolectric: the hidden-video count it shows, the screen or intent
 * each button opens under each ad configuration, toasts when there is no network or no app list,
 * and the back and "finish" broadcast exits. One test runs the full lock setup through settings,
 * the lock-type chooser and the PIN and pattern screens, then checks that both main buttons ask
 * for the chosen lock. Static state on Splash_Screen and AdConfig is shared across tests. setUp
 * clears the ad configs, and tests that change other statics restore them in finally blocks. The
 * start and click helpers idle the main looper so that posted work has run before anything is
 * asserted.
 */
package videoplayer.hdvideo.player.videoplayer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import videoplayer.hdvideo.player.AdConfig;
import videoplayer.hdvideo.player.AppItem;
import videoplayer.hdvideo.player.EnterNormalPIN;
import videoplayer.hdvideo.player.EnterPatternLock;
import videoplayer.hdvideo.player.HideVideo_EnterNormalPIN;
import videoplayer.hdvideo.player.HideVideo_EnterPatternLock;
import videoplayer.hdvideo.player.LocksFixtures;
import videoplayer.hdvideo.player.Main_Application;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Splash_Screen;
import videoplayer.hdvideo.player.VideoPlayer_locker.SetLockTypeActivity;
import videoplayer.hdvideo.player.VideoPlayer_locker.SetNormalPIN;
import videoplayer.hdvideo.player.VideoPlayer_locker.SetPatternLockActivity;
import videoplayer.hdvideo.player.TapToStartActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.data.HideVideoDao.HideVideoDao;
import videoplayer.hdvideo.player.applockvault.data.HideVideoDao.HideVideoDaoMaster;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;
import videoplayer.hdvideo.player.storage.StorageUtils;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class StartMainpageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Leaves no ad config in place, so each test starts from the case useConfig(null) also
        // produces.
        Splash_Screen.adConfigs.clear();
    }

    /**
     * A null name leaves the list empty; any other name becomes the title of a single AdConfig, so
     * the list never holds more than one entry.
     */
    private static void useConfig(String checkAd) {
        Splash_Screen.adConfigs.clear();
        if (checkAd != null) {
            AppItem config = new AdConfig();
            config.setTitle(checkAd);
            Splash_Screen.adConfigs.add(config);
        }
    }

    private static Mainpage_Activity start() {
        // setupActivity takes the activity through create, start and resume. idle then runs every
        // task already posted to the main looper.
        Mainpage_Activity activity = Robolectric.setupActivity(Mainpage_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(Mainpage_Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Advancing 150 ms also runs tasks posted with a short delay. getNextStartedActivity
        // returns null when nothing was started and consumes the intent it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        // A null intent, meaning nothing was started, makes this throw instead of comparing names.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void countShowsHiddenVideosOfTopGroup() {
        SQLiteDatabase db = new HideVideoDaoMaster.DevOpenHelper(app,
                StorageUtils.resolveStoragePath(app, "player"), null).getWritableDatabase();
        HideVideoDao dao = new HideVideoDaoMaster(db).newSession().getHideVideoDao();
        // Two rows go in group -1 and one in group 4. The expected "2 item" therefore counts only
        // the group -1 rows.
        for (int group : new int[]{-1, -1, 4}) {
            dao.insert(new VideoInfo(null, group, "v", "b", "Movies", "/sdcard/v.mp4", "v.mp4",
                    "video/mp4", 1L, "/sdcard/.v.mp4", 10L, 1L));
        }
        Mainpage_Activity activity = start();
        assertEquals("2 item", ((TextView) activity.findViewById(R.id.txt_videocount)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreensUnderEveryAdConfig() {
        // null runs with no ad config at all; the other two each install a single config with that
        // title.
        for (String checkAd : new String[]{null, "admob", "fb"}) {
            useConfig(checkAd);
            Mainpage_Activity activity = start();
            assertOpens(VideoListingActivity.class, click(activity, R.id.btn_videoplayer));
            assertOpens(VideoHideActivity.class, click(activity, R.id.btn_videohide));
            assertOpens(SecuritySettingsActivity.class, click(activity, R.id.btn_setting));

            // Sharing goes through a chooser that wraps the actual SEND intent in EXTRA_INTENT.
            Intent chooser = click(activity, R.id.btn_shareapp);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                    .contains("https://play.google.com/store/apps/details?id=videoplayer.hdvideo.player"));

            Intent learn = click(activity, R.id.btn_learnvideolink);
            assertEquals(Intent.ACTION_VIEW, learn.getAction());
            assertTrue(learn.getDataString().startsWith("https://www.youtube.com/"));

            // No app list is ever filled, so "More apps" only toasts; "Privacy policy" does nothing.
            assertNull(click(activity, R.id.btn_moreapp));
            // This exact lower-case text differs from the no-network toast in
            // learnVideoWithoutNetworkToasts; the comparisons are case-sensitive.
            assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(click(activity, R.id.btn_privacypolicy));
            // Finishing lets the next loop pass start a fresh activity under the next config.
            activity.finish();
        }
    }

    @Test
    public void learnVideoWithItsInterstitialOffOpensTheVideo() {
        // The static flag is put back to true in finally, so later tests see it on.
        AdConfig.learnVideoEnabled = false;
        try {
            Intent learn = click(start(), R.id.btn_learnvideolink);
            assertTrue(learn.getDataString().startsWith("https://www.youtube.com/"));
        } finally {
            AdConfig.learnVideoEnabled = true;
        }
    }

    @Test
    public void moreAppsOpensTheTwelfthAppsLink() {
        // Adds twelve links, app0 to app11. The expected link is app11, the last one added.
        for (int i = 0; i < 12; i++) {
            Main_Application.AppItem item = new Main_Application.AppItem();
            // Sets the field named "link" directly by reflection.
            ReflectionHelpers.setField(item, "link", "market://details?id=app" + i);
            Splash_Screen.appItems.add(item);
        }
        try {
            Intent more = click(start(), R.id.btn_moreapp);
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals("market://details?id=app11", more.getDataString());
        } finally {
            // appItems is static and setUp does not clear it, so it must be emptied here.
            Splash_Screen.appItems.clear();
        }
    }

    @Test
    public void learnVideoWithoutNetworkToasts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the learn-video button must not start anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(click(start(), R.id.btn_learnvideolink));
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the expected activity from the very intent that was started, so its extras reach the
     * new screen.
     */
    private static <T extends Activity> T follow(Class<T> expected, Intent intent) {
        assertOpens(expected, intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Unlike click, this does not advance the looper; it is used only for screens whose start is
     * checked right after the click.
     */
    private static Intent clickIn(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lockSetInTheAppAsksForItAndUnlocks() {
        // Settings: LOCK on opens the chooser; PIN, Start, then the PIN twice.
        SecuritySettingsActivity settings = Robolectric.setupActivity(SecuritySettingsActivity.class);
        SetLockTypeActivity chooser = follow(SetLockTypeActivity.class, clickIn(settings, R.id.lock_switch));
        chooser.findViewById(R.id.setNormalPINSwitch).performClick();
        SetNormalPIN setPin = follow(SetNormalPIN.class, clickIn(chooser, R.id.strt));
        ((EditText) setPin.findViewById(R.id.setPIN)).setText("4821");
        ((EditText) setPin.findViewById(R.id.confirm)).setText("4821");
        // The PIN and its confirmation match, so saving should store "4821".
        setPin.findViewById(R.id.setNormalPIN).performClick();

        // A fresh main page is started after saving, so it sees the lock that was just set.
        Mainpage_Activity activity = start();
        EnterNormalPIN enterPin = follow(EnterNormalPIN.class, click(activity, R.id.btn_videoplayer));
        assertEquals("true", enterPin.getIntent().getStringExtra("main"));
        // Keys four, eight, two, one enter the stored PIN 4821.
        for (int key : new int[]{R.id.four, R.id.eight, R.id.two, R.id.one}) {
            enterPin.findViewById(key).performClick();
        }
        assertOpens(VideoListingActivity.class, clickIn(enterPin, R.id.fab_done));
        // The same PIN lock guards the hide button, through its own entry screen.
        assertOpens(HideVideo_EnterNormalPIN.class, click(activity, R.id.btn_videohide));

        // The chooser again: PIN, then Pattern, Start, draw and Save.
        chooser = follow(SetLockTypeActivity.class, clickIn(settings, R.id.change_lock_type));
        chooser.findViewById(R.id.setNormalPINSwitch).performClick();
        chooser.findViewById(R.id.setPattern).performClick();
        SetPatternLockActivity setPattern = follow(SetPatternLockActivity.class, clickIn(chooser, R.id.strt));
        // The same four cells are drawn here and on the entry screen below, so the patterns match.
        LocksFixtures.draw(setPattern.findViewById(R.id.patternLockView), 1, 2, 3, 6);
        setPattern.findViewById(R.id.save_pattern_cont).performClick();

        activity = start();
        HideVideo_EnterPatternLock enterPattern = follow(HideVideo_EnterPatternLock.class, click(activity, R.id.btn_videohide));
        LocksFixtures.draw(enterPattern.findViewById(R.id.enterPatternLockView), 1, 2, 3, 6);
        // A matching pattern opens the vault as soon as drawing ends, with no confirm button.
        assertOpens(VideoHideActivity.class, shadowOf(enterPattern).getNextStartedActivity());
        // After switching to a pattern, the player button asks for the pattern too, so the lock
        // type applies to both buttons.
        assertOpens(EnterPatternLock.class, click(activity, R.id.btn_videoplayer));
    }

    @Test
    public void backReturnsToStartScreenAndFinishBroadcastCloses() {
        Mainpage_Activity activity = start();
        // Back opens the start screen and finishes this activity.
        activity.onBackPressed();
        assertOpens(TapToStartActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = start();
        app.sendBroadcast(new Intent("finish"));
        // Idling delivers the broadcast on the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
