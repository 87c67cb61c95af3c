/*
 * Opens a player on a hidden video chosen by its position in the vault list last shown.
 */
package videoplayer.hdvideo.player.applockvault.vault;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

/**
 * Plays the hidden file at the vault list position "HIDE_POSITION", which counts the folders
 * shown before the files.
 */
public class Hideenvideoplay_Actvity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hideenvideoplay);
        // Defaults to 0 when the extra is missing.
        int position = getIntent().getIntExtra("HIDE_POSITION", 0);
        // Folders come first, so the file index is position minus the folder count; with 2
        // folders, position 5 is shownFiles entry 3. The position must be at or past the folder
        // count.
        VideoInfo video = (VideoInfo) BaseHideActivity.shownFiles.get(position - BaseHideActivity.shownFolders.size());
        VideoView videoView = (VideoView) findViewById(R.id.hide_video_view);
        // The controller gives play, pause and seek controls over the view.
        videoView.setMediaController(new MediaController(this));
        // Plays from the hidden copy's path.
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }
}
