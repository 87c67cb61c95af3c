package videoplayer.hdvideo.player.videoplayer_activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.VideoPlayer_locker.SetLockTypeActivity;

/**
 * Settings opened from the main page. The switch turns the "LOCK" preference on and off; the main
 * page then asks for the PIN or pattern before the video list and the vault. Turning it on, or the
 * "Change lock type" row, opens SetLockTypeActivity to choose the lock.
 */
public class SecuritySettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_settings);

        SwitchCompat lockSwitch = (SwitchCompat) findViewById(R.id.lock_switch);
        lockSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LOCK", false));
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                PreferenceManager.getDefaultSharedPreferences(SecuritySettingsActivity.this).edit().putBoolean("LOCK", checked).apply();
                if (checked) {
                    openLockTypeChooser();
                }
            }
        });
        findViewById(R.id.change_lock_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLockTypeChooser();
            }
        });
    }

    private void openLockTypeChooser() {
        startActivity(new Intent(this, SetLockTypeActivity.class));
    }
}
