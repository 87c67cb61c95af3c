/*
 * Shows a full-screen splash, makes sure storage access is granted, then asks a remote config
 * service which ad setup to use before moving on to TapToStartActivity. Several paths can open
 * that screen: a seven-second timer, a failed config request, and a Facebook interstitial that is
 * dismissed or reports an error. If the first config entry's check_ad is "fb", the timer is
 * cancelled and the exit is left to the interstitial listener. The timedOut flag stops a response
 * that arrives after the timer from loading an ad. Parsed entries go into the static adConfigs
 * list, and loadInterstitialAd reads its placement id from entry zero.
 */
package videoplayer.hdvideo.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Screen extends AppCompatActivity {
    private Context context;
    /**
     * Set by the timer task. While true, a config response does not load an interstitial. Volatile,
     * as the timer's thread sets it and the main thread reads it.
     */
    volatile boolean timedOut;
    private Timer timer;
    LinearLayout adLayout;
    InterstitialAd interstitialAd;
    AsyncHttpClient asyncClient = new AsyncHttpClient();
    public static ArrayList<Main_Application.AppItem> appItems = new ArrayList<Main_Application.AppItem>();
    /**
     * Holds the "success" value of the latest response; only 1 leads to the data array being read.
     */
    int successCode=0;
    /**
     * Static, so entries stay for the life of the process and each successful response appends
     * more; every check and the ad id use index 0, the first entry ever added.
     */
    public static ArrayList<AppItem> adConfigs=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        adLayout = (LinearLayout)findViewById(R.id.showingAd);
        context=this;
        timedOut=false;
        // Any exception in this setup is swallowed, so a failure here leaves the splash showing
        // with nothing scheduled.
        try {
            // The test is strictly greater than LOLLIPOP (API 21), so API 22 also takes this
            // branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // The config fetch and the timer start only once access is granted; otherwise they
                // wait for onRequestPermissionsResult.
                if (hasStoragePermission()) {
                    fetchAdConfig();
                    scheduleStartTimer();
                } else {
                    requestStoragePermissions();
                }
            } else {
                // Before Android 6 the storage permissions come with the install.
                fetchAdConfig();
                scheduleStartTimer();
            }
        }catch (Exception e){}
    }
    /**
     * Either permission is enough: if write is denied but read is granted, this returns true.
     */
    private boolean hasStoragePermission() {
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean granted = false;
        if (writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        return granted;
    }
    private void fetchAdConfig() {
        RequestParams params=new RequestParams();
        params.put("packagename", context.getPackageName());
        // The request is asynchronous, so its callbacks arrive after onCreate has gone on to start
        // the seven-second timer.
        asyncClient.get("http://ads.example/adservice/get_config.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String response1 = response.toString();
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    // A missing or non-integer "success" throws into the catch below, and the
                    // timer then opens the start screen.
                    successCode = jsonObject.getInt("success");
                    if (successCode==1)
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject adcon_obj = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + adcon_obj);
                            String check_ad = adcon_obj.getString("check_ad");
                            String admob_banner = adcon_obj.getString("admob_banner");
                            String admob_inter = adcon_obj.getString("admob_inter");
                            String admob_nativ = adcon_obj.getString("admob_nativ");
                            String fb_bannerad1 = adcon_obj.getString("fb_bannerad1");
                            String fb_bannerad2 = adcon_obj.getString("fb_bannerad2");
                            String fb_bannerad3 = adcon_obj.getString("fb_bannerad3");
                            String fb_inter1 = adcon_obj.getString("fb_inter1");
                            String fb_inter2 = adcon_obj.getString("fb_inter2");
                            String fb_inter3 = adcon_obj.getString("fb_inter3");
                            String fb_nativ = adcon_obj.getString("fb_nativ");
                            // The setter names do not follow the JSON keys: check_ad becomes
                            // title, which the test below compares, and fb_inter1 becomes url, the
                            // placement id that loadInterstitialAd passes to InterstitialAd.
                            AdConfig adConfig = new AdConfig();
                            adConfig.setTitle(check_ad);
                            adConfig.setSubtitle(admob_banner);
                            adConfig.onReady(admob_inter);
                            adConfig.onDismiss(admob_nativ);
                            adConfig.setLockType(fb_bannerad1);
                            adConfig.setIconPath(fb_bannerad2);
                            adConfig.setAuthor(fb_bannerad3);
                            adConfig.setUrl(fb_inter1);
                            adConfig.setVersion(fb_inter2);
                            adConfig.setDescription(fb_inter3);
                            adConfig.setSize(fb_nativ);
                            adConfigs.add(adConfig);
                            // Each pass tests entry zero, not the current entry, and passes only
                            // when that title is exactly "fb". Example: with titles "fb" then
                            // "admob", both passes take this branch, and the null check below
                            // keeps it to one ad.
                            if (!adConfigs.get(0).title.equals("admob") && adConfigs.get(0).title.equals("fb")){
                                if (timer!=null) {
                                    // Once cancelled, the timer no longer opens the start screen;
                                    // that now happens only through the interstitial listener.
                                    timer.cancel();
                                    timer.purge();
                                }
                                // The timer sets timedOut before leaving this screen, so a late
                                // response must not start loading an ad here. One interstitial
                                // is loaded, however many entries the response holds.
                                if (!timedOut && interstitialAd == null){
                                    loadInterstitialAd();
                                }
                            }
                        }
                    }
                }
                catch (JSONException e1) {
                    // Entries parsed before the bad key stay in adConfigs. If the timer was not
                    // cancelled yet, it still opens the start screen.
                    e1.printStackTrace();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // When the config request fails, the start screen opens right away instead of
                // after the timer, which is cancelled so it does not open it again.
                if (timer != null) {
                    timer.cancel();
                }
                Intent i = new Intent(Splash_Screen.this, TapToStartActivity.class);
                // Every path to the start screen uses this flag, so the switch shows no transition
                // animation.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });
    }
    private void requestStoragePermissions() {
        // Request code 1 is the value onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Unlike hasStoragePermission, both write and read must be granted here. A denial,
                // or an empty result from a cancelled dialog, finishes the splash without opening
                // the start screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    fetchAdConfig();
                    scheduleStartTimer();
                } else {
                    finish();
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag each time the screen comes back to the front; onCreate has already
        // cleared it on first start.
        timedOut = false;
    }
    private void loadInterstitialAd() {
        // The id is the fb_inter1 value of the first entry in adConfigs.
        interstitialAd = new InterstitialAd(Splash_Screen.this, adConfigs.get(0).url );
        interstitialAd.loadAd();
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // A dismissed ad leads to the start screen. The field is cleared afterwards,
                    // so the null check in the config handler would allow a new load.
                    Intent i = new Intent(Splash_Screen.this, TapToStartActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                    interstitialAd = null;
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a load or show error the start screen opens too. With the timer already
                    // cancelled, this is the only exit left when the ad fails.
                    Intent i = new Intent(Splash_Screen.this, TapToStartActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad layout is shown for 1000 ms, then hidden just before the interstitial
                    // appears; the Handler posts to the looper of the thread running this
                    // callback.
                    adLayout.setVisibility(View.VISIBLE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLayout.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 1000);
                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }catch (Exception e){}
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before seven seconds opens no start screen afterwards.
        if (timer != null) {
            timer.cancel();
        }
    }
    // Opens the start screen after seven seconds unless an interstitial takes over.
    public void scheduleStartTimer() {
        final TimerTask openStartScreen = new TimerTask() {
            @Override
            public void run() {
                // Set before the start screen opens, so any config response handled afterwards
                // skips loading an ad.
                timedOut = true;
                Intent i = new Intent(Splash_Screen.this, TapToStartActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        };
        timer = new Timer();
        // Runs once after 7000 ms, on the Timer's own background thread rather than the main
        // thread.
        timer.schedule(openStartScreen, 7000);
    }
}
