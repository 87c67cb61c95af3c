/*
 * Shows the home screen's card buttons and routes taps to the video list, the hidden-video vault,
 * security settings, a share chooser, an external video page or a more-apps link, often showing an
 * interstitial ad first. The first entry of Splash_Screen.adConfigs picks the ad network: its
 * title selects the AdMob or the Facebook path in onCreate and in the video, vault, settings and
 * share listeners. When an interstitial is shown, the listener stores an action code in
 * pendingAdAction or facebookAdAction. The matching ad listener's close callback then performs
 * that action and reloads the ad. Screens behind the app lock open a PIN or pattern screen first
 * unless the launching intent carries AUTH true, a broadcast with action finish closes the
 * activity, and onResume refreshes the hidden-video count.
 */
package videoplayer.hdvideo.player.videoplayer_activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

import videoplayer.hdvideo.player.AdConfig;
import videoplayer.hdvideo.player.EnterNormalPIN;
import videoplayer.hdvideo.player.EnterPatternLock;
import videoplayer.hdvideo.player.HideVideo_EnterNormalPIN;
import videoplayer.hdvideo.player.HideVideo_EnterPatternLock;
import videoplayer.hdvideo.player.LockTypeStore;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Splash_Screen;
import videoplayer.hdvideo.player.TapToStartActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.applockvault.service.HideVideoManager;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

public class Mainpage_Activity extends AppCompatActivity {
    /**
     * The card buttons and the count label are looked up in setAllReferences, which must run after
     * setContentView and before addListener, or the listeners would be attached to null
     * references.
     */
    CardView videoPlayerButton;
    CardView hideVideoButton;
    CardView learnVideoButton;
    CardView settingButton;
    CardView shareButton;
    CardView moreAppsButton;
    CardView privacyPolicyButton;
    TextView videoCountText;
    // action to run once the AdMob interstitial is closed
    private int pendingAdAction;
    /**
     * Created and loading only when the first ad config's title is fb; otherwise it stays null,
     * which is why the Facebook branches check it for null before isAdLoaded.
     */
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Created in initAdmobInterstitial only on the admob path; the admob branches of the click
     * listeners call isLoaded on it without a null check, relying on that pairing.
     */
    private InterstitialAd admobInterstitialAd;

    // action to run once the Facebook interstitial is dismissed
    int facebookAdAction;

    private InterstitialAd moreAppInterstitialAd;
    /**
     * Built in onCreate only when AdConfig.learnVideoEnabled is set and null otherwise, so the
     * learn-video listener checks it for null before isLoaded.
     */
    private InterstitialAd learnVideoInterstitialAd;
    /**
     * Assigned in the constructor so it exists before onCreate registers it; onDestroy unregisters
     * the same instance.
     */
    private BroadcastReceiver finishReceiver;

    /**
     * Starts a fresh request for the learn-video interstitial; it runs once at setup and again
     * after each close, because a shown interstitial must be reloaded before isLoaded can return
     * true again.
     */
    private void loadLearnVideoAd() {
        this.learnVideoInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Opens the video list, first showing an interstitial when one is loaded for the configured
     * network.
     */
    class VideoPlayerClickListener implements View.OnClickListener {
        VideoPlayerClickListener() {
        }

        public void onClick(View view) {
            boolean unlocked;

            // With no ad configs the tap goes straight to the lock check. With configs, only the
            // branch whose title matches the first entry runs, so a title that is neither admob
            // nor fb leaves the tap without effect.
            if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {
                if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {

                    // Set before show so AdmobInterstitialListener.onAdClosed opens the video list
                    // after the ad; when no ad is loaded, the same navigation runs here at once.
                    pendingAdAction = 1;
                    if (admobInterstitialAd.isLoaded()) {
                        admobInterstitialAd.show();
                    } else {
                        // An AUTH extra of true on this activity's launching intent skips the lock
                        // screens even when the LOCK preference is on; a missing extra counts as
                        // false.
                        unlocked = getIntent().getBooleanExtra("AUTH", false);
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                        // The lock applies when the LOCK preference is true and AUTH is false. For
                        // example, LOCK true with no AUTH extra sends the user to the lock screen
                        // instead of the list. A lock type other than pin or pattern starts
                        // nothing.
                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                            // Both lock screens receive the extra main with the string value true,
                            // and the lock type is read again for each comparison.
                            if (LockTypeStore.getLockType().equals("pin")) {
                                Intent intent = new Intent(getApplicationContext(), EnterNormalPIN.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }
                            if (LockTypeStore.getLockType().equals("pattern")) {
                                Intent intent = new Intent(getApplicationContext(), EnterPatternLock.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Mainpage_Activity.this, VideoListingActivity.class);
                            startActivity(intent);
                        }

                    }

                }

                if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                    // The Facebook path keeps its own code table, where 2 means the video list;
                    // onInterstitialDismissed reads it after the ad closes.
                    facebookAdAction = 2;

                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {
                        unlocked = getIntent().getBooleanExtra("AUTH", false);
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                            if (LockTypeStore.getLockType().equals("pin")) {
                                Intent intent = new Intent(getApplicationContext(), EnterNormalPIN.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }
                            if (LockTypeStore.getLockType().equals("pattern")) {
                                Intent intent = new Intent(getApplicationContext(), EnterPatternLock.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Mainpage_Activity.this, VideoListingActivity.class);
                            startActivity(intent);
                        }

                    }

                }
            } else {
                // Without any ad config, no ad is shown and the lock check runs immediately.
                unlocked = getIntent().getBooleanExtra("AUTH", false);
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                    if (LockTypeStore.getLockType().equals("pin")) {
                        Intent intent = new Intent(getApplicationContext(), EnterNormalPIN.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }
                    if (LockTypeStore.getLockType().equals("pattern")) {
                        Intent intent = new Intent(getApplicationContext(), EnterPatternLock.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(Mainpage_Activity.this, VideoListingActivity.class);
                    startActivity(intent);
                }

            }

        }
    }

    /**
     * Opens the hidden-video vault, going through the vault's own PIN or pattern screens when
     * locked, with an optional interstitial first.
     */
    class HideVideoClickListener implements View.OnClickListener {
        HideVideoClickListener() {
        }

        public void onClick(View view) {
            if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {
                if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {

                    // Code 2 on the AdMob path means the vault.
                    pendingAdAction = 2;
                    if (admobInterstitialAd.isLoaded()) {
                        admobInterstitialAd.show();
                    } else {
                        // Navigation is posted to the main thread to run 100 ms later instead of
                        // immediately, and the launching intent's AUTH extra is read only when the
                        // runnable runs.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                                    if (LockTypeStore.getLockType().equals("pin")) {
                                        Intent intent = new Intent(getApplicationContext(), HideVideo_EnterNormalPIN.class);
                                        intent.putExtra("main", "true");
                                        startActivity(intent);
                                    }
                                    if (LockTypeStore.getLockType().equals("pattern")) {
                                        Intent intent = new Intent(getApplicationContext(), HideVideo_EnterPatternLock.class);
                                        intent.putExtra("main", "true");
                                        startActivity(intent);
                                    }

                                } else {
                                    Intent intent = new Intent(Mainpage_Activity.this, VideoHideActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, 100);
                    }

                }
                if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                    // Code 1 on the Facebook path means the vault, unlike the AdMob table.
                    facebookAdAction = 1;

                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                                    if (LockTypeStore.getLockType().equals("pin")) {
                                        Intent intent = new Intent(getApplicationContext(), HideVideo_EnterNormalPIN.class);
                                        intent.putExtra("main", "true");
                                        startActivity(intent);
                                    }
                                    if (LockTypeStore.getLockType().equals("pattern")) {
                                        Intent intent = new Intent(getApplicationContext(), HideVideo_EnterPatternLock.class);
                                        intent.putExtra("main", "true");
                                        startActivity(intent);
                                    }

                                } else {
                                    Intent intent = new Intent(Mainpage_Activity.this, VideoHideActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, 100);
                    }

                }
            } else {
                // The same delayed vault navigation as in the ad branches, used when no ad config
                // exists.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                            if (LockTypeStore.getLockType().equals("pin")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterNormalPIN.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }
                            if (LockTypeStore.getLockType().equals("pattern")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterPatternLock.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Mainpage_Activity.this, VideoHideActivity.class);
                            startActivity(intent);
                        }

                    }
                }, 100);
            }
        }
    }

    /**
     * Opens an external video page through an ACTION_VIEW intent, gated by AdConfig.admobEnabled
     * rather than by the first ad config's title.
     */
    class LearnVideoClickListener implements View.OnClickListener {
        LearnVideoClickListener() {
        }

        public void onClick(View view) {
            // Code 6 is read only by the learn-video ad's own close listener set in onCreate;
            // AdmobInterstitialListener ignores it.
            pendingAdAction = 6;
            if (AdConfig.admobEnabled) {
                if (learnVideoInterstitialAd != null && learnVideoInterstitialAd.isLoaded()) {
                    learnVideoInterstitialAd.show();
                } else if (NetworkUtils.isNetworkAvailable(Mainpage_Activity.this)) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=OvDffhuHmoU&feature=youtu.be")));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet Connection", Toast.LENGTH_LONG).show();
                }
            } else if (NetworkUtils.isNetworkAvailable(Mainpage_Activity.this)) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=OvDffhuHmoU&feature=youtu.be")));
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens SecuritySettingsActivity; code 3 means settings in both networks' code tables.
     */
    class SettingClickListener implements View.OnClickListener {
        SettingClickListener() {
        }

        public void onClick(View view) {
            if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {
                if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {

                    pendingAdAction = 3;
                    if (admobInterstitialAd.isLoaded()) {
                        admobInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mainpage_Activity.this, SecuritySettingsActivity.class);
                        startActivity(intent);
                    }

                }
                if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                    facebookAdAction = 3;

                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {

                        Intent intent = new Intent(Mainpage_Activity.this, SecuritySettingsActivity.class);
                        startActivity(intent);
                    }
                }

            } else {
                Intent intent = new Intent(Mainpage_Activity.this, SecuritySettingsActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends a plain-text recommendation through the system chooser; on both ad paths the action
     * code is 4.
     */
    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        public void onClick(View view) {

            if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {
                // Facebook is checked before AdMob here, but the two titles exclude each other, so
                // at most one branch runs.
                if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                    facebookAdAction = 4;

                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {
                        try {
                            Intent sharingIntent = new Intent("android.intent.action.SEND");
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra("android.intent.extra.SUBJECT", "VIDEO PLAYER");
                            // The message text appends the app's package name to a store listing
                            // address, and any exception from starting the chooser is swallowed
                            // without feedback.
                            sharingIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "videoplayer.hdvideo.player");
                            Mainpage_Activity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                }
                if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {
                    pendingAdAction = 4;
                    if (admobInterstitialAd.isLoaded()) {
                        admobInterstitialAd.show();
                        // Returning right after show leaves the share to onAdClosed, so it is not
                        // sent twice.
                        return;
                    }
                    try {
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra("android.intent.extra.SUBJECT", "VIDEO PLAYER");
                        sharingIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "videoplayer.hdvideo.player");
                        Mainpage_Activity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    } catch (Exception e2) {
                    }

                }

            } else {
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", "VIDEO PLAYER");
                    sharingIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "videoplayer.hdvideo.player");
                    Mainpage_Activity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e3) {
                }
            }

        }
    }

    /**
     * Opens the link of Splash_Screen.appItems entry 11 in an external viewer.
     */
    class MoreAppsClickListener implements View.OnClickListener {
        MoreAppsClickListener() {
        }

        public void onClick(View view) {
            try {
                pendingAdAction = 2;
                if (AdConfig.admobEnabled) {
                    if (Mainpage_Activity.this.moreAppInterstitialAd != null && Mainpage_Activity.this.moreAppInterstitialAd.isLoaded()) {
                        Mainpage_Activity.this.moreAppInterstitialAd.show();
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Index 11 needs at least twelve items. Any exception here, including a short
                    // or null list or a null link, is caught and shown as the connection toast.
                    intent.setData(Uri.parse(Splash_Screen.appItems.get(11).getLink()));
                    Mainpage_Activity.this.startActivity(intent);
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(Splash_Screen.appItems.get(11).getLink()));
                Mainpage_Activity.this.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(Mainpage_Activity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class PrivacyPolicyClickListener implements View.OnClickListener {
        PrivacyPolicyClickListener() {
        }

        public void onClick(View view) {
        }
    }

    /**
     * Native ad load failures are ignored, so the placeholder keeps whatever it already held.
     */
    class NativeAdListener extends AdListener {
        NativeAdListener() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }
    }

    /**
     * When an app-install ad loads, this inflates the big native layout, fills it and replaces
     * everything in the fl_adplaceholder5 frame with it, so a later load swaps out the previous ad
     * view.
     */
    class NativeAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
        NativeAdLoadedListener() {
        }

        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            FrameLayout frameLayout = (FrameLayout) Mainpage_Activity.this.findViewById(R.id.fl_adplaceholder5);
            // Inflated with a null parent and added to the frame only after it is populated.
            NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) Mainpage_Activity.this.getLayoutInflater().inflate(R.layout.admob_big_native, null);
            Mainpage_Activity.this.populateAppInstallAdView(nativeAppInstallAd, nativeAppInstallAdView);
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAppInstallAdView);
        }
    }

    /**
     * Only onInterstitialDismissed acts. Its codes are 1 for the vault, 2 for the video list, 3
     * for security settings and 4 for share, set by the click listeners before show.
     */
    class FacebookInterstitialListener implements InterstitialAdListener {


        FacebookInterstitialListener() {
        }

        public void onAdLoaded(Ad ad) {
        }


        public void onError(Ad ad, AdError adError) {
        }


        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }

        public void onInterstitialDisplayed(Ad ad) {
        }

        /**
         * Runs the action chosen at click time, then reloads the Facebook interstitial so a later
         * click can show it. The code cannot change during the call, so at most one of the
         * separate checks matches.
         */
        public void onInterstitialDismissed(Ad ad) {
            if (facebookAdAction == 1) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                            if (LockTypeStore.getLockType().equals("pin")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterNormalPIN.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }
                            if (LockTypeStore.getLockType().equals("pattern")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterPatternLock.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Mainpage_Activity.this, VideoHideActivity.class);
                            startActivity(intent);
                        }
                    }
                }, 100);
                // The reload starts at once, before the posted vault navigation runs.
                facebookInterstitialAd.loadAd();

            }
            if (Mainpage_Activity.this.facebookAdAction == 2) {
                boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                    if (LockTypeStore.getLockType().equals("pin")) {
                        Intent intent = new Intent(getApplicationContext(), EnterNormalPIN.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }
                    if (LockTypeStore.getLockType().equals("pattern")) {
                        Intent intent = new Intent(getApplicationContext(), EnterPatternLock.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(Mainpage_Activity.this, VideoListingActivity.class);
                    startActivity(intent);
                }
                facebookInterstitialAd.loadAd();
            }


            if (Mainpage_Activity.this.facebookAdAction == 3) {
                Intent intent = new Intent(Mainpage_Activity.this, SecuritySettingsActivity.class);
                startActivity(intent);
                facebookInterstitialAd.loadAd();
            }
            if (Mainpage_Activity.this.facebookAdAction == 4) {
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", "VIDEO PLAYER");
                    sharingIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "videoplayer.hdvideo.player");
                    Mainpage_Activity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    // The reload sits inside the try, so it is skipped if starting the chooser
                    // throws.
                    facebookInterstitialAd.loadAd();

                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Handles the main AdMob interstitial: after it closes, it performs the pending action for
     * codes 1 to 4 and requests a new ad. Any other code, such as 6, does nothing here.
     */
    class AdmobInterstitialListener extends AdListener {
        AdmobInterstitialListener() {
        }

        public void onAdClosed() {
            if (pendingAdAction == 1) {


                boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                    if (LockTypeStore.getLockType().equals("pin")) {
                        Intent intent = new Intent(getApplicationContext(), EnterNormalPIN.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }
                    if (LockTypeStore.getLockType().equals("pattern")) {
                        Intent intent = new Intent(getApplicationContext(), EnterPatternLock.class);
                        intent.putExtra("main", "true");
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(Mainpage_Activity.this, VideoListingActivity.class);
                    startActivity(intent);
                }
                // Reloading after each action lets isLoaded become true again for the next click
                // once the request succeeds.
                loadAdmobInterstitial();
            }
            if (pendingAdAction == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        boolean unlocked = getIntent().getBooleanExtra("AUTH", false);
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOCK", false) && !unlocked) {

                            if (LockTypeStore.getLockType().equals("pin")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterNormalPIN.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }
                            if (LockTypeStore.getLockType().equals("pattern")) {
                                Intent intent = new Intent(getApplicationContext(), HideVideo_EnterPatternLock.class);
                                intent.putExtra("main", "true");
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Mainpage_Activity.this, VideoHideActivity.class);
                            startActivity(intent);
                        }
                    }
                }, 100);
                // The new ad request starts while the vault navigation is still waiting out its
                // 100 ms delay.
                loadAdmobInterstitial();

            }
            if (pendingAdAction == 3) {
                Intent intent = new Intent(Mainpage_Activity.this, SecuritySettingsActivity.class);
                startActivity(intent);
                loadAdmobInterstitial();
            }
            if (pendingAdAction == 4) {
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", "VIDEO PLAYER");
                    sharingIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "videoplayer.hdvideo.player");
                    Mainpage_Activity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                }
                // Unlike the Facebook path, the reload here comes after the try, so it runs even
                // when the share chooser throws.
                loadAdmobInterstitial();
            }
        }

        public void onAdLoaded() {
        }
    }

    /**
     * Connectivity check used before opening the external video page.
     */
    public static class NetworkUtils {
        public static boolean isNetworkAvailable(Context context) {
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // unavailable; otherwise the result is isConnected, so a network that is only
            // connecting also counts as unavailable.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            return activeNetworkInfo.isConnected();
        }
    }

    /**
     * Creates the finish receiver at construction; while it is registered, a broadcast with action
     * finish finishes this activity.
     */
    public Mainpage_Activity() {
        finishReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("finish")) {
                    finish();
                }
            }
        };


    }

    @Override
    public void onBackPressed() {
        // Back opens TapToStartActivity with no transition animation and finishes this activity
        // instead of using the default back behaviour.
        Intent intent = new Intent(this, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    private void setAllReferences() {
        videoPlayerButton = (CardView) findViewById(R.id.btn_videoplayer);
        hideVideoButton = (CardView) findViewById(R.id.btn_videohide);
        learnVideoButton = (CardView) findViewById(R.id.btn_learnvideolink);
        settingButton = (CardView) findViewById(R.id.btn_setting);
        shareButton = (CardView) findViewById(R.id.btn_shareapp);
        moreAppsButton = (CardView) findViewById(R.id.btn_moreapp);
        privacyPolicyButton = (CardView) findViewById(R.id.btn_privacypolicy);
        videoCountText = (TextView) findViewById(R.id.txt_videocount);
    }

    private void addListener() {
        videoPlayerButton.setOnClickListener(new VideoPlayerClickListener());
        hideVideoButton.setOnClickListener(new HideVideoClickListener());
        learnVideoButton.setOnClickListener(new LearnVideoClickListener());
        settingButton.setOnClickListener(new SettingClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        moreAppsButton.setOnClickListener(new MoreAppsClickListener());
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since the ad setup and setAllReferences look up views in
        // it.
        setContentView(R.layout.arrow_secondpage_white);


        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.showingAd);
        // Ad setup depends on the first ad config: with any config the native ad loads, and the
        // title picks AdMob or Facebook for both the interstitial and the banner.
        if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {

            loadNativeAd();
            if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {
                initAdmobInterstitial();
                addAdmobBanner();
            }
            if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                initFacebookInterstitial();
                addFacebookBanner();

            }
        }


        // Installs a VM policy built with no checks enabled, replacing any VM policy set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(finishReceiver, filter);

        setAllReferences();
        // The learn-video interstitial is separate from the main AdMob one but shares
        // pendingAdAction. Its close listener acts only on code 6, opening the page or showing the
        // toast, and then requests a new ad.
        if (AdConfig.learnVideoEnabled) {
            try {
                learnVideoInterstitialAd = new InterstitialAd(this);
                learnVideoInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
                learnVideoInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }

                    public void onAdClosed() {
                        if (pendingAdAction == 6) {
                            if (NetworkUtils.isNetworkAvailable(Mainpage_Activity.this)) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=OvDffhuHmoU&feature=youtu.be")));
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Connect Internet Connection", Toast.LENGTH_LONG).show();
                            }
                            loadLearnVideoAd();
                        }
                    }
                });
                // An exception while building or loading this ad is swallowed, and the click
                // listener then opens the page directly whenever the ad is null or not loaded.
                loadLearnVideoAd();
            } catch (Exception e) {
            }
        }

        // Listeners are attached last, after the ad objects they read have been created.
        addListener();

    }

    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the activity is torn down.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // The label is recomputed each time the screen resumes. countVideosByGroup is called with
        // -1, and a count of 3 gives the text 3 item.
        int videoCount = new HideVideoManager(this).countVideosByGroup(-1);
        this.videoCountText.setText(videoCount + " item");
    }

    private void loadNativeAd() {
        // Uses AdConfig.admobNativeId whichever network the first ad config names.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.admobNativeId);
        builder.forAppInstallAd(new NativeAdLoadedListener());
        // This request has no test-device entry, unlike the interstitial requests.
        builder.withAdListener(new NativeAdListener()).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Requests the next main interstitial; it runs at setup and after every handled close.
     */
    private void loadAdmobInterstitial() {
        this.admobInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }


    public void initFacebookInterstitial() {
        if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {

            // The first config's url value is passed as the placement ID of the Facebook
            // interstitial.
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(Mainpage_Activity.this, Splash_Screen.adConfigs.get(0).url);
            try {


                // Exceptions while attaching the listener or loading are swallowed. The object
                // still exists, so the click listeners navigate directly while isAdLoaded is
                // false.
                facebookInterstitialAd.setAdListener(new FacebookInterstitialListener());
                facebookInterstitialAd.loadAd();
            } catch (Exception e) {
            }


        }

    }


    public void addAdmobBanner() {
        // Created with the application context and added to the adview container, with the unit ID
        // and size set before loadAd.
        AdView adView = new AdView(getApplicationContext());
        AdSize adSize = AdSize.BANNER;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(AdConfig.admobBannerId);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        ((LinearLayout) findViewById(R.id.adview)).addView(adView);
    }


    //Facebook Banner ads
    public void addFacebookBanner() {
        RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
        // The first config's iconPath value is passed as the Facebook banner placement ID, and the
        // banner is added to adViewContainer before it loads.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Mainpage_Activity.this, Splash_Screen.adConfigs.get(0).iconPath, com.facebook.ads.AdSize.BANNER_320_50);
        adRelativeLayout.addView(adView);
        adView.loadAd();


    }


    public void initAdmobInterstitial() {
        // The instance is always created, so the admob click branches can call isLoaded. The unit
        // ID, listener and first load are set only when AdConfig.admobEnabled is on; otherwise
        // isLoaded stays false and taps navigate directly.
        this.admobInterstitialAd = new InterstitialAd(this);
        try {

            if (AdConfig.admobEnabled && Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.size() > 0) {
                this.admobInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
                this.admobInterstitialAd.setAdListener(new AdmobInterstitialListener());
                loadAdmobInterstitial();
            }
        } catch (Exception e) {


        }
    }

    /**
     * Binds the inflated layout's child views to the ad view's asset slots, fills them from the ad
     * and registers the ad last with setNativeAd.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView nativeAppInstallAdView) {
        // The views must be registered before the getters below run, since those getters return
        // what was set here.
        nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.appinstall_headline));
        nativeAppInstallAdView.setImageView(nativeAppInstallAdView.findViewById(R.id.appinstall_image));
        nativeAppInstallAdView.setBodyView(nativeAppInstallAdView.findViewById(R.id.appinstall_body));
        nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.appinstall_app_icon));
        nativeAppInstallAdView.setPriceView(nativeAppInstallAdView.findViewById(R.id.appinstall_price));
        nativeAppInstallAdView.setStarRatingView(nativeAppInstallAdView.findViewById(R.id.appinstall_stars));
        nativeAppInstallAdView.setStoreView(nativeAppInstallAdView.findViewById(R.id.appinstall_store));
        ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) nativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        // Only the first image is shown, and none when the ad provides no images.
        if (images.size() > 0) {
            ((ImageView) nativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Missing optional assets are hidden with INVISIBLE, which keeps their space in the layout
        // so the arrangement does not shift.
        if (nativeAppInstallAd.getPrice() == null) {
            nativeAppInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAppInstallAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAppInstallAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            nativeAppInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAppInstallAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAppInstallAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            nativeAppInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAppInstallAdView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            nativeAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Called after all assets are set, so the SDK ties the filled view to this ad.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }
}
