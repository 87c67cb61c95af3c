/*
 * Declares the callback through which the main screen passes search text to its listener.
 */
package videoplayer.hdvideo.player.Video_player.ui.main.view;

public interface MainScreenContract{
    interface QueryListener
    {
        void onQuery(String query);
    }

}
