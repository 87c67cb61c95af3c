package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import videoplayer.hdvideo.player.LockTypeStore;
import videoplayer.hdvideo.player.R;

/**
 * Takes the PIN twice. It saves the PIN and lock type "pin" only when both entries are equal and
 * not empty.
 */
public class SetNormalPIN extends AppCompatActivity {
    EditText pinInput;
    EditText confirmInput;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_normal_pin);

        pinInput = (EditText) findViewById(R.id.setPIN);
        confirmInput = (EditText) findViewById(R.id.confirm);
        saveButton = (Button) findViewById(R.id.setNormalPIN);
        saveButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An empty PIN would unlock with no entry at all, so it is never stored.
                if (pinInput.getText().toString().isEmpty()) {
                    Toast.makeText(SetNormalPIN.this, "Enter a PIN", Toast.LENGTH_LONG).show();
                    return;
                }
                // Plain string equality.
                if (pinInput.getText().toString().equals(confirmInput.getText().toString())) {
                    PasswordStore.savePassword(pinInput.getText().toString(), SetNormalPIN.this);
                    LockTypeStore.saveLockType("pin", SetNormalPIN.this);
                    finish();
                }
                // Repeats the comparison, so exactly one branch runs. On mismatch the screen stays
                // open for another try.
                if (!pinInput.getText().toString().equals(confirmInput.getText().toString())) {
                    Toast.makeText(SetNormalPIN.this, "Passwords not matched", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
