package videoplayer.hdvideo.player.Video_player.ui.videolist.marker;

/**
 * Interface annotations can be selectively used in a component to improve readability,
 * but is not mandatory. Marker interfaces are having no methods.
 */
public interface ListMarker{
}
