package videoplayer.hdvideo.player.Video_player.data.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the video paths of the last load, as a list and grouped by folder.
 */
public class VideoStore {

    private static ArrayList<String> videos = new ArrayList<>();

    private static HashMap<String, List<String>> folderVideos = new HashMap<>();

    /**
     * Copies the given collections, so a later reload that clears the presenter's data does not
     * empty the store.
     */
    public static synchronized void setVideos(ArrayList<String> paths, HashMap<String, List<String>> folderPaths) {
        videos = new ArrayList<>(paths);
        folderVideos = new HashMap<>(folderPaths);
    }
}
