/*
 * Types the list tab view as a VideoDataSource without adding members.
 */
package videoplayer.hdvideo.player.Video_player.ui.videolist.tab.view;

import videoplayer.hdvideo.player.Video_player.listing.base.VideoDataSource;

public interface ListContract extends VideoDataSource{

}
