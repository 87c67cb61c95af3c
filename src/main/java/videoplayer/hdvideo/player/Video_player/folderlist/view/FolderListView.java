/*
 * Adds no methods of its own; it only makes folder-list views count as VideoDataSource types.
 */
package videoplayer.hdvideo.player.Video_player.folderlist.view;

import videoplayer.hdvideo.player.Video_player.listing.base.VideoDataSource;

public interface FolderListView extends VideoDataSource {

}
