/*
 * Lets the user pick videos with an external picker, hide them through HideVideoManager, and view,
 * delete or restore the hidden videos of one group. initViews creates the two managers and the
 * adapter, and must run before loadGroup, which reads available entries from GroupVideoManager and
 * hidden ones from HideVideoManager and passes both to the adapter and to onDataLoaded. Clicking
 * an entry reloads the list for that entry's id. pickFiles starts the picker with request code
 * 512, and onActivityResult hides each returned file under group -1.
 */
package videoplayer.hdvideo.player.applockvault.vault;

import android.content.Intent;
import android.widget.AdapterView;

import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.applockvault.service.GroupVideoManager;
import videoplayer.hdvideo.player.applockvault.service.HideVideoManager;
import videoplayer.hdvideo.player.storage.adapter.FileListAdapter;
import videoplayer.hdvideo.player.hide.item.VideoItem;
import videoplayer.hdvideo.player.storage.adapter.HiddenVideoAdapter;
import videoplayer.hdvideo.player.storage.model.MediaRecord;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

/** Activity to Hide Files */
public class VideoHideActivity extends BaseHideActivity implements FileListAdapter.Callback {
    protected GroupVideoManager itemLoader;
    protected HideVideoManager hiddenStore;


    /**
     * Deletes each checked hidden video through the hide store.
     */
    @Override
    protected void removeCheckedItems() {
        // The double cast is unchecked. Every checked item must really be a VideoItem, or the loop
        // below throws ClassCastException.
        List<VideoItem> mediaItems = (List<VideoItem>) (List) adapter.getCheckedItems();

        for (VideoItem mediaItem : mediaItems) {
            hiddenStore.deleteVideo(mediaItem);
        }

    }


    /**
     * Puts each checked hidden video back through the hide store, using the same unchecked cast as
     * removeCheckedItems.
     */
    @Override
    protected void restoreCheckedItems() {
        List<VideoItem> mediaItems = (List<VideoItem>) (List) adapter.getCheckedItems();

        for (VideoItem mediaItem : mediaItems) {
            hiddenStore.restoreVideo(mediaItem);
        }

    }

    @Override
    protected void initTexts() {
        super.initTexts();
        setTitles(R.string.video_preview_title, R.string.video_preview_title_edit);
        addButton.setText(R.string.file_hide_txt_add_video);
        previewTitleRes = R.string.video_preview;
    }

    @Override
    public void onItemClick(Object item) {
        MediaRecord entry = (MediaRecord) item;
        // A null item maps to group -1, the same group that onActivityResult passes to
        // hidePickedFile.
        int parentId = entry != null ? entry.getId().intValue() : -1;

        loadGroup(parentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 512 must match the request code used in pickFiles; other requests and cancelled picks
        // are ignored here.
        if (requestCode == 512 && resultCode == RESULT_OK) {
            hiddenStore = new HideVideoManager(this);

            ArrayList<VideoFile> selectFile = data.getParcelableArrayListExtra("ResultPickVideo");
            StringBuilder sb = new StringBuilder();
            for (VideoFile file : selectFile) {
                // Every picked file is hidden under group -1, whatever group is currently shown.
                hiddenStore . hidePickedFile(file, -1);
                sb.append(file.getPath() + "\n");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void pickFiles() {
        Intent intent = new Intent(this, VideoPickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        // The picker is asked for at most nine videos, with a camera option and a folder list.
        intent.putExtra("MaxNumber", 9);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 512);
    }

    @Override
    void initViews() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        itemLoader = new GroupVideoManager(this);
        hiddenStore = new HideVideoManager(this);
        adapter = new HiddenVideoAdapter(this, VideoHideActivity.this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadGroup(int parentId) {
        // Both managers come from initViews; calling this earlier fails on null fields.
        List<MediaRecord> availableVideoEntries = itemLoader.getVideosByParentId(parentId);
        List<VideoInfo> savedHiddenvideoEntries = hiddenStore.getVideosByGroup(parentId);
        adapter.setData(availableVideoEntries, savedHiddenvideoEntries, parentId);
        onDataLoaded(availableVideoEntries, savedHiddenvideoEntries);

    }

}
