/*
 * Empty type that listing views such as FolderListView extend; it declares no methods.
 */
package videoplayer.hdvideo.player.Video_player.listing.base;

public interface VideoDataSource {
}
