/*
 * Filters video paths by a case-insensitive substring match on the file-name part of each path.
 * The name is taken from the last separator onward, so folder names earlier in the path never
 * match. An empty query keeps every path. searchFiles keeps input order; searchFolders runs the
 * same test inside each folder of the map.
 */
package videoplayer.hdvideo.player.Video_player.listing.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FileSearcher {

    public static ArrayList<String> searchFiles(String query, List<String> paths){
        ArrayList<String> list = new ArrayList<>();
        String name;
        query = query.toLowerCase();

        for (String path : paths){

            if(path.contains(File.separator)){
                // For "/sdcard/Movies/Clip.MP4" and query "clip", name is "/Clip.MP4", which
                // lowercased contains "clip", so the path is kept.
                name = path.substring(path.lastIndexOf(File.separator), path.length());
            } else {
                name = path;
            }

            if (name.toLowerCase().contains(query)){
                list.add(path);
            }
        }

        return list;
    }


    public static HashMap<String, List<String>> searchFolders(String query, HashMap<String, List<String>> videoData){
        HashMap<String, List<String>> videoMap = new HashMap<>();
        String name;
        query = query.toLowerCase();

        for (String folder : videoData.keySet() ){
            List<String> tempList = videoData.get(folder);
            List<String> folderList = new LinkedList<>();

            for (String path : tempList){
                if(path.contains(File.separator)){
                    name = path.substring(path.lastIndexOf(File.separator), path.length());
                } else {
                    name = path;
                }

                if (name.toLowerCase().contains(query)){
                    folderList.add(path);
                }
                // A folder is stored once its list holds a match (later puts store the same list
                // again); folders with no match get no key.
                if (!folderList.isEmpty()) {
                    videoMap.put(folder, folderList);
                }
            }
        }
        return videoMap;
    }
}
