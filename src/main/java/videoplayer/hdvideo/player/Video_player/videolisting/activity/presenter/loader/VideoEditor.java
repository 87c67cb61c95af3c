package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader;

/**
 * Application logic to change Video entity, reakted with UI
 */
public interface VideoEditor {

    /**
     * In VideoLoaderPresenter, deleteVideo and updateVideo treat index as the MediaStore _ID of
     * the row, not as a list position.
     */
    void selectVideo(int index);
    /**
     * Delete video from external provider
     */
    void deleteVideo(int index);

    /**
     * Update video path and display name
     *
     * @param index      video id
     * @param newPath    new external storage path
     * @param newDisplay new display name
     */
    void updateVideo(int index, String newPath, String newDisplay);
}
