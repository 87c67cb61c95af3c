/*
 * Lets the user draw an unlock pattern and saves it to the app-private file "pattern" when the
 * save button is tapped. The lock view's listener keeps the latest detected pattern string in a
 * field, and the button writes that field. On success, the button clears back to Mainpage_Activity
 * and finishes. If nothing has been drawn, the field is still null, so the save fails and the
 * screen stays open.
 */
package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.io.FileOutputStream;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;

public class SetPatternLockActivity extends AppCompatActivity {
    Button saveButton;
    MaterialLockView patternView;
    /**
     * Holds the last completed pattern from the lock view; it is null until the first drawing, and
     * each new drawing replaces it.
     */
    String pattern;
    Context context;

    /**
     * Writes the pattern to the app-private file "pattern". MODE_PRIVATE replaces any earlier
     * content. False when no pattern was drawn or the write failed.
     */
    public boolean savePattern(String pattern) {
        FileOutputStream fos;
        try {
            // getBytes() uses the platform default charset. It runs before the file is opened, so
            // a missing pattern leaves the stored one as it was.
            byte[] bytes = pattern.getBytes();
            fos = context.openFileOutput("pattern", Context.MODE_PRIVATE);
            fos.write(bytes);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_pattern_lock);
        // Set before any listener can run, because savePattern uses it to open the file.
        context = this;
        saveButton = (Button) findViewById(R.id.save_pattern_cont);
        patternView = (MaterialLockView) findViewById(R.id.patternLockView);
        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> cells, String simplePattern) {
                super.onPatternDetected(cells, simplePattern);
                // Each detection overwrites the previous value, so the button saves the most
                // recent drawing; the user never confirms it with a second entry.
                pattern = simplePattern;
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With pattern still null, getBytes throws inside savePattern, which returns
                // false, so the toast shows and nothing is written.
                if (!savePattern(pattern)) {
                    Toast.makeText(context, "Pattern not saved, draw it again", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(context, Mainpage_Activity.class);
                // CLEAR_TOP returns to an existing Mainpage_Activity in the task and drops the
                // screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // Shown with the application context, which outlives this finishing activity.
                Toast.makeText(getApplicationContext(), "password set successfully!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
