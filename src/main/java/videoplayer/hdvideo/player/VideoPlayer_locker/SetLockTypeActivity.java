/*
 * Lets the user choose pattern or PIN as the lock type, optionally turn on fingerprint unlock, and
 * then opens the matching setup screen. Change listeners keep the two switches in opposite states,
 * and each change saves the chosen type through LockTypeStore as it happens. The fingerprint row
 * flips the stored flag only while the pattern or PIN switch is on. The start button opens
 * SetPatternLockActivity or SetNormalPIN and finishes this screen.
 */
package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.store.PrefStore;

import videoplayer.hdvideo.player.FingerprintAuth;
import videoplayer.hdvideo.player.FingerprintLockPrefs;
import videoplayer.hdvideo.player.LockTypeStore;
import videoplayer.hdvideo.player.R;

public class SetLockTypeActivity extends AppCompatActivity {
    Button startButton;
    Context context;
    SwitchCompat patternSwitch;
    SwitchCompat pinSwitch;
    private SwitchCompat fingerprintSwitch;
    private LinearLayout fingerprintLayout;
    private TextView infoText;
    TextView fingerprintTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_lock_type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Set New Password");
        context = this;
        patternSwitch = (SwitchCompat) findViewById(R.id.setPattern);
        pinSwitch = (SwitchCompat) findViewById(R.id.setNormalPINSwitch);
        startButton = (Button) findViewById(R.id.strt);
        fingerprintSwitch = (SwitchCompat) findViewById(R.id.active_security_fingerprint_switch);
        fingerprintTips = (TextView) findViewById(R.id.txt_fingerprint_tips);
        infoText = (TextView) findViewById(R.id.textView6);
        // Saves an empty lock type on entry, so an earlier choice does not carry over until a
        // switch is toggled.
        LockTypeStore.saveLockType("", context);
        // Uses the same key that FingerprintLockPrefs writes, so the switch starts in the stored
        // state.
        fingerprintSwitch.setChecked((boolean) PrefStore.getBoolean("fingerprint_security_applock", Boolean.valueOf(false)));
        // The switch itself ignores taps; the row's click listener below does the toggling.
        fingerprintSwitch.setClickable(false);
        fingerprintLayout = (LinearLayout) findViewById(R.id.ll_active_security_fingerprint);

        // The fingerprint option shows only where the device has enrolled fingerprints
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean fingerPrintAuthSupported = (new FingerprintAuth(this, null)).isFingerprintAvailable();
            if (fingerPrintAuthSupported) {
                fingerprintLayout.setVisibility(View.VISIBLE);
                fingerprintTips.setVisibility(View.VISIBLE);
                infoText.setVisibility(View.VISIBLE);
            } else {
                fingerprintLayout.setVisibility(View.GONE);
                fingerprintTips.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
            }
        } else {
            // Below Android M (API 23) the platform has no fingerprint API, so the option is
            // hidden.
            fingerprintLayout.setVisibility(View.GONE);
            fingerprintTips.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_active_security_fingerprint).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Only the switch states are tested here, not whether a pattern or PIN has been
                // saved yet.
                if (patternSwitch.isChecked() || pinSwitch.isChecked()) {
                    fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                    fingerprintTips.setVisibility(View.GONE);
                    // Saves the toggled state, so each tap flips the stored flag; the toast text
                    // is the same either way.
                    FingerprintLockPrefs.setFingerprintEnabled(fingerprintSwitch.isChecked());

                    Toast.makeText(context, "Fingerprint Max_Application Lock is Enabled now", Toast.LENGTH_SHORT).show();

                } else {
                    fingerprintTips.setVisibility(View.GONE);
                    Toast.makeText(context, "Please Enter PATTERN or PIN lock to enable fingerprint lock to this Application.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The three conditions are tested independently. With both switches on, none of
                // them matches and nothing happens, but the listeners below stop that state from
                // arising after any toggle.
                if (patternSwitch.isChecked() && !pinSwitch.isChecked()) {
                    openPatternSetup();
                }
                if (!patternSwitch.isChecked() && pinSwitch.isChecked()) {
                    openPinSetup();
                }
                if (!patternSwitch.isChecked() && !pinSwitch.isChecked()) {
                    Toast.makeText(context, "Select your lock type", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Each switch forces the other into the opposite state, so after any change exactly one is
        // checked. setChecked fires the other listener only when its state really changes, which
        // stops the chain after one step. The listener of the switch that ends up checked saves last.
        pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Example: turning PIN on calls patternSwitch.setChecked(false). The pattern
                // listener then saves "tp" and calls pinSwitch.setChecked(true), which is already
                // true and fires nothing. Control returns here, and "pin" overwrites "tp".
                if (isChecked) {
                    patternSwitch.setChecked(false);
                    LockTypeStore.saveLockType("pin", context);
                }
                // Example: turning PIN off saves "tp" and then turns pattern on. The pattern
                // listener then saves "pattern", which is the value that stays.
                if (!isChecked) {
                    LockTypeStore.saveLockType("tp", context);
                    patternSwitch.setChecked(true);
                }
            }
        });

        // Mirrors the PIN listener with the roles swapped; turning pattern off ends with "pin"
        // saved.
        patternSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    pinSwitch.setChecked(false);
                    LockTypeStore.saveLockType("pattern", context);
                }
                if (!isChecked) {
                    LockTypeStore.saveLockType("tp", context);
                    pinSwitch.setChecked(true);
                }
            }
        });


    }

    private void openPatternSetup() {
        Intent intent = new Intent(SetLockTypeActivity.this, SetPatternLockActivity.class);
        // CLEAR_TOP removes activities above an existing instance of the target in the task.
        // finish() then drops this screen, so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openPinSetup() {
        Intent intent = new Intent(SetLockTypeActivity.this, SetNormalPIN.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("try", "true");
        startActivity(intent);
        finish();
    }


}
