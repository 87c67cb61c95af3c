/*
 * Protects the hidden-video vault, or another app, with a numeric PIN or a fingerprint match.
 * onCreate starts the fingerprint request when it is allowed, then reads the extras that choose
 * the mode, then binds the keypad. Digit buttons append to the PIN field, delete removes its last
 * character, and the done button checks the field against the stored password. The fingerprint
 * callback and the done button read the same mode, package and logger fields and end this screen
 * on success. The app-unlock path stores the "false" state and logs the success before it launches
 * the package.
 */
package videoplayer.hdvideo.player;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import videoplayer.hdvideo.player.VideoPlayer_locker.AccessLogger;
import videoplayer.hdvideo.player.VideoPlayer_locker.PasswordStore;
import videoplayer.hdvideo.player.VideoPlayer_locker.StateStore;
import videoplayer.hdvideo.player.applockvault.vault.VideoHideActivity;

/**
 * PIN screen for the hidden-video vault. With "main" set to "true", a correct PIN opens
 * VideoHideActivity. For any other value, it unlocks and launches the package in the "app" extra. A
 * fingerprint match skips the PIN and unlocks the same way.
 */
public class HideVideo_EnterNormalPIN extends AppCompatActivity {

    /**
     * Each handler reads the PIN field's current text instead of keeping its own buffer, so the
     * field alone holds the typed digits.
     */
    Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, buttonEight, buttonNine, buttonZero, buttonDelete;
    FloatingActionButton fabDone;
    EditText pinInput;
    StateStore lockSettings;
    /**
     * Overwritten from the field at the start of every handler; its initial "" is only seen before
     * the first press.
     */
    String enteredPin = "";
    /**
     * appPackage is the "app" extra, used to launch and log outside main mode; mainValue keeps the
     * raw "main" extra.
     */
    String appPackage, mainValue;
    /**
     * Set only when "main" equals "true" exactly; a missing extra or other text such as "True"
     * leaves it false, which means app-unlock mode.
     */
    boolean mainMode;
    AccessLogger attemptLog;
    /**
     * Shared with FingerprintAuth and cancelled in onDestroy, so the fingerprint request lasts
     * only as long as this activity.
     */
    CancellationSignal cancellationSignal;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_normal_pin);
        lockSettings = new StateStore(this);

        // Must exist before FingerprintAuth is built, so the handler holds the same signal that
        // onDestroy cancels.
        cancellationSignal = new CancellationSignal();
        final ImageView fingerImg = (ImageView) findViewById(R.id.fingerprint_icon);
        // Fingerprint APIs exist only from API 23 (M). On older devices, with the fingerprint lock
        // turned off, or when no print is available, the icon is hidden and only the keypad is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintLockPrefs.isFingerprintEnabled()) {
            FingerprintAuth mFingerprintHandler = new FingerprintAuth(this, cancellationSignal);
            if (mFingerprintHandler.isFingerprintAvailable()) {
                // onSuccess uses mainMode, appPackage and attemptLog, which are set later in
                // onCreate, so it relies on the match arriving once onCreate has returned.
                mFingerprintHandler.setAuthCallback(new FingerprintAuth.AuthCallback() {
                    @Override
                    public void onError(String error) {
                        // A failed print only shows a toast; it writes no log entry and leaves PIN
                        // entry available.
                        Toast.makeText(getApplicationContext(), "Sorry! Fingerprint not matched..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        // Fingerprint success unlocks as the PIN does: the "app" package outside
                        // main mode, the vault in it.
                        if (!mainMode) {
                            lockSettings.saveState("false");
                            // Logs a successful unlock under the target package name.
                            attemptLog.writeLog(appPackage, true);
                            // mainMode is false on this branch, so launchApp resolves and starts
                            // the package's launch intent.
                            launchApp(appPackage);
                            finish();
                            return;
                        }
                        Intent vaultIntent = new Intent(HideVideo_EnterNormalPIN.this, VideoHideActivity.class);
                        vaultIntent.putExtra("AUTH", true);
                        // Finishes before opening the vault, as openVault does, so that back from
                        // the vault skips this screen.
                        finish();
                        startActivity(vaultIntent);
                    }
                });
                mFingerprintHandler.startAuthentication();
            } else {
                fingerImg.setVisibility(View.GONE);
            }
        } else {
            fingerImg.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        attemptLog = new AccessLogger(this);
        // Names the package that the app-unlock path launches and logs.
        appPackage = bundle.getString("app");

        // When "main" is absent, mainValue is null and equals throws; the empty catch leaves
        // mainMode at false.
        try {
            mainValue = bundle.getString("main");
            mainMode = mainValue.equals("true");
        } catch (Exception e) {

        }

        pinInput = findViewById(R.id.pin_enter);
        ImageView appLogo = findViewById(R.id.appIconPIN);
        TextView txtAppName = findViewById(R.id.appNameTv);

        buttonOne = findViewById(R.id.one);
        buttonTwo = findViewById(R.id.two);
        buttonThree = findViewById(R.id.three);
        buttonFour = findViewById(R.id.four);
        buttonFive = findViewById(R.id.five);
        buttonSix = findViewById(R.id.six);
        buttonSeven = findViewById(R.id.seven);
        buttonEight = findViewById(R.id.eight);
        buttonNine = findViewById(R.id.nine);
        buttonZero = findViewById(R.id.zero);
        buttonDelete = findViewById(R.id.delete);
        fabDone = findViewById(R.id.fab_done);

        // Adds "1" to the end of the field: "40" becomes "401". The other nine digit buttons
        // repeat this pattern with their own digit.
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "1";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "2";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "3";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "4";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "5";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "6";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "7";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "8";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "9";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        buttonZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String splitEntered;
                enteredPin = pinInput.getText().toString();
                splitEntered = "0";
                pinInput.setText(enteredPin + splitEntered);
            }
        });

        // Removes the last character, so "401" becomes "40"; an empty field is written back
        // unchanged, because substring(0, -1) would throw.
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deleteValue;
                enteredPin = pinInput.getText().toString();
                // remove only the last entered digit
                deleteValue = enteredPin.isEmpty() ? enteredPin : enteredPin.substring(0, enteredPin.length() - 1);
                pinInput.setText(deleteValue);
            }
        });

        // Compares the full field text with PasswordStore.getPassword() using exact equality;
        // "007" and "7" are different PINs.
        fabDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enteredPin = pinInput.getText().toString();
                // In main mode a match logs the app name rather than a package and opens the
                // vault; a mismatch on this path shows nothing and logs nothing.
                if (mainMode) {
                    if (PasswordStore.getPassword().equals(enteredPin)) {
                        attemptLog.writeLog(getString(R.string.app_name), true);
                        openVault();
                    }
                } else {
                    if (PasswordStore.getPassword().equals(enteredPin)) {
                        // Stores the unlocked state first, in the same order as the fingerprint
                        // path, then logs and launches.
                        lockSettings.saveState("false");
                        attemptLog.writeLog(appPackage, true);

                        launchApp(appPackage);
                        // Ending this screen after the launch keeps back navigation in the target
                        // app from landing on the PIN screen.
                        HideVideo_EnterNormalPIN.this.finish();
                    } else {
                        Toast.makeText(HideVideo_EnterNormalPIN.this, "Wrong PIN", Toast.LENGTH_LONG).show();
                        // A wrong PIN is logged with false and the typed text stays in the field
                        // for editing.
                        attemptLog.writeLog(appPackage, false);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the fingerprint request, so no later touch unlocks through a closed screen.
        cancellationSignal.cancel();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * In main mode the package argument is ignored and the vault opens. Otherwise a null launch
     * intent from PackageManager, for example when the package has no launcher activity, means
     * nothing starts, even though callers still call finish.
     */
    private void launchApp(String appPackage) {
        if (mainMode) {
            openVault();
        } else {
            Intent intent = getPackageManager().getLaunchIntentForPackage(appPackage);
            if (intent != null) {
                // We found the activity now start the activity
                startActivity(intent);
            }
        }
    }

    /**
     * Passes AUTH=true to the vault. It finishes before starting it so the PIN screen drops off
     * the back stack.
     */
    private void openVault() {
        Intent vaultIntent = new Intent(HideVideo_EnterNormalPIN.this, VideoHideActivity.class);
        vaultIntent.putExtra("AUTH", true);
        finish();
        startActivity(vaultIntent);
    }
}
