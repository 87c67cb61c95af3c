package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader;

import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

/**
 * Presenter that supplies the list of videos.
 */
public interface VideoPresenter {

    /**
     * Interface for receiving data from CursorLoader from VideoPresenter
     */
    interface OnVideosLoadedListener {
        /**
         * Receives the presenter's single VideoListData instance, which is cleared and refilled on
         * every reload.
         */
        void onLoaded(VideoListData data);
    }
}
