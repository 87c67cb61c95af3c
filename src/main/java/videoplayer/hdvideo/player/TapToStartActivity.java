package videoplayer.hdvideo.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;

/**
 * The start screen the splash opens: its start button leads to the main page, whose back key
 * brings this screen back.
 */
public class TapToStartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TapToStartActivity.this, Mainpage_Activity.class));
                finish();
            }
        });
    }
}
