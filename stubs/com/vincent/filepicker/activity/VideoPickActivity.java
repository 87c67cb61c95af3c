/*
 * Stand-in for the video picker screen of com.vincent.filepicker, which no registry serves:
 * lists the device's videos from MediaStore, lets the user check up to the "MaxNumber" extra and
 * returns them as a parcelable ArrayList<VideoFile> under "ResultPickVideo".
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

import videoplayer.hdvideo.player.R;

/**
 * Shows display names only, newest taken first, in a plain multiple-choice list, unchecking any
 * pick past the limit (default 9) with a toast; unlike the library's picker, it reads no other
 * extra and offers no thumbnails, folder list or camera capture.
 */
public class VideoPickActivity extends Activity {
    private static final String[] COLUMNS = {"_id", "title", "_data", "_display_name", "bucket_id",
            "bucket_display_name", "mime_type", "datetaken", "_size"};
    private final ArrayList<VideoFile> videos = new ArrayList<>();
    private ListView listView;
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_pick);
        maxNumber = getIntent().getIntExtra("MaxNumber", 9);
        loadVideos();
        ArrayList<String> names = new ArrayList<>();
        for (VideoFile video : videos) {
            names.add(video.getDisplayName());
        }
        listView = (ListView) findViewById(R.id.video_pick_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxNumber) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(VideoPickActivity.this, getString(R.string.video_pick_max, maxNumber), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.video_pick_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<VideoFile> picked = new ArrayList<>();
                for (int i = 0; i < videos.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        picked.add(videos.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));
                finish();
            }
        });
    }

    private void loadVideos() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, "datetaken DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            videos.add(new VideoFile(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getLong(7), cursor.getLong(8)));
        }
        cursor.close();
    }
}
