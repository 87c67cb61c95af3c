/*
 * Finds stored hidden-video rows whose files are gone from disk.
 */
package videoplayer.hdvideo.player.vault.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.storage.model.VideoInfo;

public class VideoListUtils {
    /**
     * The rows whose hidden file no longer exists.
     */
    public static List<VideoInfo> collectRemovable(List<VideoInfo> videos) {
        // Returns a new list in input order; the input list is left unchanged.
        List<VideoInfo> removable = new ArrayList<>();
        for (VideoInfo video : videos) {
            // A null path counts as missing, which also keeps File's constructor from getting
            // null.
            if (video.getPath() == null || !new File(video.getPath()).exists()) {
                removable.add(video);
            }
        }
        return removable;
    }
}
