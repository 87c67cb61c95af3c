/*
 * Groups paths into a caller-supplied map keyed by parent folder, appending to existing lists, so
 * repeated calls duplicate entries; findVsmpFolder fetches one folder's list.
 */
package videoplayer.hdvideo.player.Video_player.listing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderGrouper {

    public static void groupByFolder(ArrayList<String> filepaths, HashMap<String, List<String>> videoList) {

        String path, key;

        for (int i = 0; i < filepaths.size(); i++) {

            path = filepaths.get(i);

            key = "";

            // "/sdcard/DCIM/a.mp4" gives key "/sdcard/DCIM"; a path with no '/' or only a leading
            // one, like "/a.mp4", goes under the empty key.
            if (path.lastIndexOf('/') > 0){
                key = path.substring(0, path.lastIndexOf('/'));
            }

            if (videoList.get(key) == null) {
                ArrayList list = new ArrayList();
                list.add(path);
                videoList.put(key, list);
            } else {
                videoList.get(key).add(path);
            }
        }
    }

    public static List<String> findVsmpFolder(HashMap<String, List<String>> videoData){
        videoData.keySet();
        // Returns the first key ending in "/VSMP" in HashMap iteration order, or null when none
        // does.
        for (String folderName : videoData.keySet()) {
            if (folderName.endsWith("/VSMP")){
                return videoData.get(folderName);
            }
        }
        return null;
    }
}
