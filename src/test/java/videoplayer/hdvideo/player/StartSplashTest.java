package videoplayer.hdvideo.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The config host ads.example points at 127.0.0.1 (src/test/resources/hosts); this serves it. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {
    /**
     * Order matters: the permission request is compared to this array with assertArrayEquals,
     * write before read.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private HttpServer server;
    /**
     * These are volatile because the server's handler thread reads body and status and writes
     * query while the test thread polls them.
     */
    private volatile String body;
    private volatile int status = 200;
    private volatile String query;
    private Splash_Screen splash;

    @Before
    public void setUp() throws Exception {
        // adConfigs is static and outlives each activity, so entries from an earlier test would
        // otherwise be counted.
        Splash_Screen.adConfigs.clear();
        // Binds port 80 on loopback; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/adservice/get_config.php", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (splash != null) {
            // The timer field is private. Cancelling it keeps a still-running seven-second task
            // from starting a screen during a later test.
            Field field = Splash_Screen.class.getDeclaredField("timer");
            field.setAccessible(true);
            Timer timer = (Timer) field.get(splash);
            if (timer != null) {
                timer.cancel();
            }
        }
        server.stop(0);
    }

    /**
     * Builds one data entry: check_ad plus ten ad keys whose values are the key's own name
     * followed by the suffix, so entry("admob", "1") sets admob_banner to "admob_banner1".
     */
    private static String entry(String checkAd, String suffix) {
        String json = "{\"check_ad\":\"" + checkAd + "\"";
        for (String key : new String[]{"admob_banner", "admob_inter", "admob_nativ", "fb_bannerad1",
                "fb_bannerad2", "fb_bannerad3", "fb_inter1", "fb_inter2", "fb_inter3", "fb_nativ"}) {
            json += ",\"" + key + "\":\"" + key + suffix + "\"";
        }
        return json + "}";
    }

    private Splash_Screen startGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        splash = Robolectric.setupActivity(Splash_Screen.class);
        return splash;
    }

    /**
     * Polls every 50 ms and idles the main looper each round so callbacks posted from other
     * threads run. It returns false once millis have passed without the condition holding.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** Waits for the next started screen and checks that it is the start screen. */
    private static void awaitStartScreen(ShadowActivity shadow, long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps it
        // for the check below.
        assertTrue(waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null, millis));
        assertEquals(TapToStartActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The timer was cancelled: past its seven seconds it opens no second start screen. */
    private static void assertNoSecondStartScreen(ShadowActivity shadow, long started) throws InterruptedException {
        // Sleeps until 7.5 s after start, half a second past the timer's seven, then idles so that
        // any late timer callback would already have started a screen.
        Thread.sleep(Math.max(0, started + 7500 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void withPermissionFetchesConfigAndTimerOpensStartScreen() throws Exception {
        body = "{\"success\":0,\"data\":[" + entry("fb", "") + "]}";
        long started = System.currentTimeMillis();
        Splash_Screen activity = startGranted();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(waitFor(() -> query != null, 5000));
        // The request must carry this app's package as the packagename parameter.
        assertEquals("packagename=videoplayer.hdvideo.player", query);
        awaitStartScreen(shadow, 10000);
        // A success other than 1 adds nothing and leaves the 7 s timer to move on.
        assertTrue(System.currentTimeMillis() - started >= 6900);
        assertTrue(Splash_Screen.adConfigs.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successOneStoresEachEntryWithItsFields() throws Exception {
        // Two entries with suffixes 1 and 2. The assertions map JSON keys onto AppItem members in
        // order, for example admob_banner to subtitle and fb_bannerad1 to lockType.
        body = "{\"success\":1,\"data\":[" + entry("admob", "1") + "," + entry("fb", "2") + "]}";
        Splash_Screen activity = startGranted();
        assertTrue(waitFor(() -> Splash_Screen.adConfigs.size() == 2, 5000));
        AppItem first = Splash_Screen.adConfigs.get(0);
        assertEquals("admob", first.title);
        assertEquals("admob_banner1", first.subtitle);
        assertEquals("fb_bannerad11", first.lockType);
        assertEquals("fb_bannerad21", first.iconPath);
        assertEquals("fb_bannerad31", first.author);
        assertEquals("fb_inter11", first.url);
        assertEquals("fb_inter21", first.version);
        assertEquals("fb_inter31", first.description);
        assertEquals("fb_nativ1", first.size);
        assertEquals("fb", Splash_Screen.adConfigs.get(1).title);
        assertEquals("fb_inter12", Splash_Screen.adConfigs.get(1).url);
        // The first entry is "admob": the timer keeps running and nothing opens yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fbConfigCancelsTimerAndFailedInterstitialOpensStartScreen() throws Exception {
        // With success 1 and a first entry of "fb", the start screen must appear before 6.5 s,
        // ahead of the timer, and no other screen may follow by 7.5 s.
        body = "{\"success\":1,\"data\":[" + entry("fb", "") + "]}";
        long started = System.currentTimeMillis();
        Splash_Screen activity = startGranted();
        ShadowActivity shadow = shadowOf(activity);
        awaitStartScreen(shadow, 5000);
        assertTrue(System.currentTimeMillis() - started < 6500);
        assertTrue(activity.isFinishing());
        assertNoSecondStartScreen(shadow, started);
    }

    @Test
    public void withoutPermissionAsksForBothAndGoesOnOnlyIfGranted() throws Exception {
        body = "{\"success\":0}";
        Splash_Screen refused = Robolectric.setupActivity(Splash_Screen.class);
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        // Request code 1 is the one passed back through onRequestPermissionsResult below.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Denying both must finish the splash, and 300 ms later the server must still have seen no
        // request.
        refused.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        Thread.sleep(300);
        assertNull(query);

        // A fresh splash that is granted both permissions must fetch the config and still be open
        // right after.
        splash = Robolectric.setupActivity(Splash_Screen.class);
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(() -> query != null, 5000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedConfigRequestOpensTheStartScreenOnlyOnce() throws Exception {
        // A server error with a non-JSON body must still lead to the start screen within 5 s, and
        // only once, even after the timer's time has passed.
        status = 500;
        body = "down";
        long started = System.currentTimeMillis();
        ShadowActivity shadow = shadowOf(startGranted());
        awaitStartScreen(shadow, 5000);
        assertNoSecondStartScreen(shadow, started);
    }

    @Test
    public void onAndroid5TheSplashFetchesAndMovesOnWithoutAsking() throws Exception {
        body = "{\"success\":0}";
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 21 only for setup and restored in finally, so later tests run at
        // the configured level. At 21 no permission request is expected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            splash = Robolectric.setupActivity(Splash_Screen.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowActivity shadow = shadowOf(splash);
        assertNull(shadow.getLastRequestedPermission());
        assertTrue(waitFor(() -> query != null, 5000));
        awaitStartScreen(shadow, 10000);
    }
}
