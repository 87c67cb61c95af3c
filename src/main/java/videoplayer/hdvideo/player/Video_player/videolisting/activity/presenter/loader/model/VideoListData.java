package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data class contain data about all videos.
 *
 */
public class VideoListData  implements Serializable{

    // ArrayList of returned paths
    private ArrayList<String> paths;

    /**
     * Both maps are keyed by folder, and each value is a list of strings. clear() empties them as
     * well.
     */
    private HashMap<String, List<String>> folderVideos;
    private HashMap<String, List<String>> folderPaths;
    // ArrayList of Video names
    private ArrayList<String> names;

    // HashMap of Video IDs, keyed to their paths
    private HashMap<String, Integer> ids;

    // HashMap of Video display names, keyed to their paths
    private HashMap<String, String> displayNames;

    // HashMap of Video durations, keyed to their paths
    private HashMap<String, Integer> durations;

    // HashMap of Video heights, keyed to their paths
    private HashMap<String, Integer> heights;

    // HashMap of Video widths, keyed to their paths
    private HashMap<String, Integer> widths;

    // HashMap of Video sizes, keyed to their paths
    private HashMap<String, Long> sizes;

    /**
     * Every collection starts empty and not null, so the getters can be used right after
     * construction.
     */
    public VideoListData() {

        paths = new ArrayList<>();
        names = new ArrayList<>();
        folderVideos = new HashMap<>();
        folderPaths = new HashMap<>();
        ids = new HashMap<>();
        displayNames = new HashMap<>();
        durations = new HashMap<>();
        heights = new HashMap<>();
        widths = new HashMap<>();
        sizes = new HashMap<>();




    }

    /**
     * Empties the collections in place, so references already taken from the getters see the
     * cleared state.
     */
    public void clear() {
        paths.clear();
        names.clear();
        ids.clear();
        sizes.clear();
        widths.clear();
        heights.clear();
        durations.clear();
        displayNames.clear();
        folderPaths.clear();
        folderVideos.clear();
    }

    public HashMap<String, List<String>> getFolderVideos() {
        return folderVideos;
    }

    public HashMap<String, List<String>> getFolderPaths() {
        return folderPaths;
    }

    public HashMap<String, Integer> getDurations() {
        return durations;
    }

    public HashMap<String, Integer> getHeights() {
        return heights;
    }

    public HashMap<String, Integer> getIds() {
        return ids;
    }

    /**
     * The getters return the live collections. populateFromCursor fills them directly through
     * these getters.
     */
    public ArrayList<String> getPaths() {
        return paths;
    }

    public HashMap<String, Long> getSizes() {
        return sizes;
    }


    public HashMap<String, String> getDisplayNames() {
        return displayNames;
    }


    public HashMap<String, Integer> getWidths() {
        return widths;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * This replaces the list reference, so lists taken earlier from getNames no longer belong to
     * this object.
     */
    public void setNames(ArrayList<String> names) {
        this.names = names;
    }
    public void setFolderNames(List<String> folderNames) {
    }
    public void setFolderVideos(HashMap<String, List<String>> folderVideos) {
        this.folderVideos = folderVideos;
    }

}
