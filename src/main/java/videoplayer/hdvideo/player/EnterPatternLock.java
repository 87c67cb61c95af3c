package videoplayer.hdvideo.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.VideoPlayer_locker.AccessLogger;
import videoplayer.hdvideo.player.VideoPlayer_locker.StateStore;

/**
 * Pattern screen that either opens the video list (when the "main" extra is "true") or, for any
 * other value, unlocks and launches the package named in the "app" extra. Three wrong patterns
 * close it. A fingerprint match skips the pattern and unlocks the same way.
 */
public class EnterPatternLock extends AppCompatActivity {

    Context context;
    AccessLogger attemptLog;
    StateStore lockPrefs;
    String appPackage = null;
    String mainValue;
    boolean isMain;

    int failedAttempts = 0;
    MaterialLockView patternLockView;
    CancellationSignal cancellationSignal = new CancellationSignal();

    /**
     * Passes AUTH=true to the video list. It finishes before starting it so this lock screen drops
     * off the back stack.
     */
    private void openVideoListing() {
        Intent videoListIntent = new Intent(EnterPatternLock.this, VideoListingActivity.class);
        videoListIntent.putExtra("AUTH", true);
        finish();
        startActivity(videoListIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_pattern_lock);

        context = this;

        Bundle extras = getIntent().getExtras();
        appPackage = extras.getString("app");
        try {
            // A missing "main" extra throws here, is caught, and leaves isMain false.
            mainValue = extras.getString("main");
            isMain = mainValue.equals("true");
        } catch (Exception e) {

        }
        attemptLog = new AccessLogger(EnterPatternLock.this);
        lockPrefs = new StateStore(EnterPatternLock.this);

        patternLockView = (MaterialLockView) findViewById(R.id.enterPatternLockView);
        patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> cells, String enteredPattern) {
                super.onPatternDetected(cells, enteredPattern);
                if (readPattern().equals(enteredPattern)) {
                    if (isMain) {
                        attemptLog.writeLog(getString(R.string.app_name), true);
                        openVideoListing();
                    } else {
                        lockPrefs.saveState("false");
                        attemptLog.writeLog(appPackage, true);
                        launchApp(appPackage);
                        finish();
                    }
                } else {
                    patternLockView.clearPattern();
                    attemptLog.writeLog(appPackage, false);
                    failedAttempts = failedAttempts + 1;
                    if (failedAttempts == 3) {
                        finish();
                    }
                    Toast.makeText(context, "Wrong Pattern.. \n Remaining Attempts : " + String.valueOf(3 - failedAttempts), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView fingerPrintIcon = (ImageView) findViewById(R.id.fingerprint_icon);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && FingerprintLockPrefs.isFingerprintEnabled()) {
            FingerprintAuth fingerprintAuth = new FingerprintAuth(this, cancellationSignal);
            if (fingerprintAuth.isFingerprintAvailable()) {
                fingerprintAuth.setAuthCallback(new FingerprintAuth.AuthCallback() {
                    @Override
                    public void onError(String errMsg) {
                        Toast.makeText(EnterPatternLock.this, "Sorry! Fingerprint not matched..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        // A fingerprint match unlocks as the pattern does: the "app" package
                        // outside main mode, the video list in it.
                        if (!isMain) {
                            lockPrefs.saveState("false");
                            attemptLog.writeLog(appPackage, true);
                            launchApp(appPackage);
                            finish();
                            return;
                        }
                        openVideoListing();
                    }
                });
                fingerprintAuth.startAuthentication();
            } else {
                fingerPrintIcon.setVisibility(View.GONE);
            }
        } else {
            fingerPrintIcon.setVisibility(View.GONE);
        }
    }

    // Back navigation is disabled on the lock screen.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the fingerprint request, so no later touch unlocks through a closed screen.
        cancellationSignal.cancel();
    }

    // Reads the stored pattern from the app's private files directory.
    public String readPattern() {
        return LockTypeStore.readAppFile("pattern");
    }

    private void launchApp(String packageName) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }
}
