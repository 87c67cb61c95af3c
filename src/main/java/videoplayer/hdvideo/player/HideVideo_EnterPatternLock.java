/*
 * Shows a pattern lock screen that, on a matching pattern or fingerprint, either opens the
 * hidden-video vault or launches the package named in the "app" extra, depending on the "main"
 * extra. onCreate reads both extras, wires the pattern listener and, on Android M and later with
 * fingerprint enabled and available, starts fingerprint authentication; otherwise it hides the
 * fingerprint icon. Each pattern attempt is recorded through the AccessLogger, and a successful
 * app unlock first saves "false" through the StateStore. The CancellationSignal made in onCreate
 * is cancelled in onDestroy.
 */
package videoplayer.hdvideo.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

public class HideVideo_EnterPatternLock extends AppCompatActivity {

    Context context;

    videoplayer.hdvideo.player.VideoPlayer_locker.AccessLogger attemptLog;
    videoplayer.hdvideo.player.VideoPlayer_locker.StateStore lockPrefs;
    String appPackage = null;
    String mainValue;
    /**
     * Stays false when the "main" extra is absent, because the resulting exception is swallowed.
     */
    boolean isMain;

    /**
     * Counts wrong patterns for this activity instance only; the third one closes the screen.
     */
    int failedAttempts = 0;
    MaterialLockView patternLockView;
    CancellationSignal mCancellationSignal;
    /**
     * Finishing before startActivity still lets the vault start; the vault receives AUTH set to
     * true.
     */
    private void launchVault(){
        Intent vaultIntent = new Intent(HideVideo_EnterPatternLock.this, VideoHideActivity.class);
        vaultIntent.putExtra("AUTH",true);
        finish();
        startActivity(vaultIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_pattern_lock);

        context = this;

        Bundle extras = getIntent().getExtras();
        appPackage =  extras.getString("app");
        // A missing "main" extra leaves mainValue null, so equals throws and the catch keeps
        // isMain false, making the screen act as an app lock.
        try{
            mainValue = extras.getString("main");
            isMain = mainValue.equals("true");
        }catch (Exception e){

        }
        attemptLog = new videoplayer.hdvideo.player.VideoPlayer_locker.AccessLogger(HideVideo_EnterPatternLock.this);
        ImageView appIcon = (ImageView) findViewById(R.id.appIconPattern);
        TextView appName = (TextView) findViewById(R.id.appNamePattern);
        lockPrefs = new videoplayer.hdvideo.player.VideoPlayer_locker.StateStore(HideVideo_EnterPatternLock.this);


        patternLockView = (MaterialLockView) findViewById(R.id.enterPatternLockView);
        final RelativeLayout re = (RelativeLayout) findViewById(R.id.re);
        patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
            }

            @Override
            public void onPatternDetected(final List<MaterialLockView.Cell> cells, final String enteredPattern) {
                super.onPatternDetected(cells, enteredPattern);
                // Compares the whole stored pattern string with the string the lock view reports
                // for the drawn cells.
                if (readPattern().equals(enteredPattern)) {

                    // Main mode logs success under the app's own name; app mode logs under the
                    // target package.
                    if (isMain){
                        attemptLog.writeLog(getString(R.string.app_name),true);
                        launchVault();
                    }
                    else {
                        // The state is saved before the target app is launched and this screen is
                        // finished.
                        lockPrefs.saveState("false");
                        attemptLog.writeLog(appPackage,true);
                        launchApp(appPackage);
                        finish();
                    }
                } else {

                    // The drawn pattern is cleared so the user can retry, and the failure is
                    // logged under appPackage even in main mode.
                    patternLockView.clearPattern();
                    attemptLog.writeLog(appPackage,false);
                    failedAttempts = failedAttempts + 1 ;
                    // Example: the first miss sets the count to 1 and the toast shows 2 remaining;
                    // on the third miss finish() runs, but execution continues, so a toast showing
                    // 0 remaining still appears.
                    if (failedAttempts == 3){
                        finish();
                    }
                    Toast.makeText(context, "Wrong Pattern.. \n Remaining Attempts : " + String.valueOf(3 - failedAttempts) , Toast.LENGTH_SHORT).show();
                }

            }
        });


        mCancellationSignal = new CancellationSignal();
        ImageView fingerPrintIcon = (ImageView) findViewById(R.id.fingerprint_icon);

        // Fingerprint unlock is offered only on API 23 and later; each of the three fallback
        // branches hides the fingerprint icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (FingerprintLockPrefs.isFingerprintEnabled()) {
                FingerprintAuth fingerprintAuth = new FingerprintAuth(this, mCancellationSignal);
                boolean mSupportFingerPrint = fingerprintAuth.isFingerprintAvailable();
                if (mSupportFingerPrint) {

                    fingerprintAuth.setAuthCallback(new FingerprintAuth.AuthCallback() {
                        @Override
                        public void onError(String errMsg) {
                            // A fingerprint error only shows a toast and does not add to
                            // failedAttempts.
                            Toast.makeText(HideVideo_EnterPatternLock.this, "Sorry! Fingerprint not matched..", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            // A fingerprint match unlocks as the pattern does: the "app" package
                            // outside main mode, the vault in it.
                            if (!isMain) {
                                lockPrefs.saveState("false");
                                attemptLog.writeLog(appPackage, true);
                                launchApp(appPackage);
                                finish();
                                return;
                            }
                            Intent vaultIntent = new Intent(HideVideo_EnterPatternLock.this, VideoHideActivity.class);
                            vaultIntent.putExtra("AUTH",true);
                            finish();
                            startActivity(vaultIntent);
                        }

                    });


                    // Listening continues until success, error, or the cancel in onDestroy.
                    fingerprintAuth.startAuthentication();
                } else {
                    fingerPrintIcon.setVisibility(View.GONE);
                }
            }
            else {
                fingerPrintIcon.setVisibility(View.GONE);
            }
        }
        else {
            fingerPrintIcon.setVisibility(View.GONE);
        }
    }


    // Back navigation is disabled on the lock screen.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy (){
        super.onDestroy();
        // Ends the fingerprint request, so no later touch unlocks through a closed screen.
        mCancellationSignal.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }





    // Reads the stored pattern from the app's private files directory. The file's lines are
    // joined with no separator.
    public String readPattern () {
        return LockTypeStore.readAppFile("pattern");
    }

    /**
     * When the package has no launch intent, nothing starts, yet the caller still finishes, so the
     * lock screen simply closes.
     */
    private void launchApp(String packageName){
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }

}
