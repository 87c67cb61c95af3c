/*
 * Types the main screen view as a VideoDataSource and adds no members of its own.
 */
package videoplayer.hdvideo.player.Video_player.ui.main.view;

import videoplayer.hdvideo.player.Video_player.listing.base.VideoDataSource;

public interface MainViewContract extends VideoDataSource {

}
