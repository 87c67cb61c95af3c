/*
 * Wraps hidden VideoInfo rows so the list adapter can check and uncheck them; wrap builds the list
 * and getDetail gives the row's length text.
 */
package videoplayer.hdvideo.player.hide.item;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.storage.adapter.FileListAdapter;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

/**
 * A hidden video row that can be checked in selection mode.
 */
public class VideoItem extends VideoInfo implements FileListAdapter.Selectable {
    /**
     * Starts false, so every wrapped video begins unchecked.
     */
    private boolean checked;

    public VideoItem(VideoInfo v) {
        // Copies each field of the source into a new entity, so the item keeps the source's key
        // while the source itself is left as it was.
        super(v.getVideoId(), v.getGroupId(), v.getTitle(), v.getBucketId(), v.getFolderName(), v.getOriginalPath(),
                v.getDisplayName(), v.getMimeType(), v.getDateTaken(), v.getPath(), v.getSize(), v.getMoveDate());
    }

    /**
     * Keeps input order, one item per video; an empty list gives an empty list.
     */
    public static List<VideoItem> wrap(List<VideoInfo> videos) {
        List<VideoItem> items = new ArrayList<>();
        for (VideoInfo video : videos) {
            items.add(new VideoItem(video));
        }
        return items;
    }

    /** The video's length, read from the hidden file. */
    public String getDetail() {
        // The duration in milliseconds is turned into its string form before formatting.
        return formatDuration(String.valueOf(getDurationMillis()));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
