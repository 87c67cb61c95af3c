package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader;

/**
 * Application logic to change Video entity, reakted with UI
 */
public interface VideoEditor {

    /**
     * In VideoLoaderPresenter, deleteVideo and updateVideo treat videoId as the MediaStore _ID of
     * the row, not as a list position.
     */
    void selectVideo(int videoId);
    /**
     * Delete video from external provider
     */
    void deleteVideo(int videoId);

    /**
     * Update video path and display name
     *
     * @param videoId    video id
     * @param newPath    new external storage path
     * @param newDisplay new display name
     */
    void updateVideo(int videoId, String newPath, String newDisplay);
}
