/*
 * Callbacks for playing a folder or the whole list, and for applying a long-press menu option to a
 * path.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter;

public interface ItemActionListener {
    void playFolderVideos(String folderName, int pos);
    void playAllVideos(String filePath, int pos);
    void onItemMenuSelected(String path, int id);

}
