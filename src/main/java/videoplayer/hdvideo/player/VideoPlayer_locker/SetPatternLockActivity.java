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
    String pattern;
    Context context;

    /**
     * Writes the pattern to the app-private file "pattern". MODE_PRIVATE replaces any earlier
     * content.
     */
    public void savePattern(String pattern) {
        FileOutputStream fos;
        try {
            fos = context.openFileOutput("pattern", Context.MODE_PRIVATE);
            // getBytes() uses the platform default charset.
            fos.write(pattern.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_pattern_lock);
        context = this;
        saveButton = (Button) findViewById(R.id.save_pattern_cont);
        patternView = (MaterialLockView) findViewById(R.id.patternLockView);
        patternView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void b() {
                super.b();
            }

            @Override
            public void b(List<MaterialLockView.g_2> ids, String simplePattern) {
                super.b(ids, simplePattern);
                pattern = simplePattern;
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                savePattern(pattern);
                Intent i = new Intent(context, Mainpage_Activity.class);
                // CLEAR_TOP returns to an existing main page instance and drops the screens above
                // it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                // Uses the application context, so the toast still shows after this activity has
                // finished.
                Toast.makeText(getApplicationContext(), "password set successfully!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
