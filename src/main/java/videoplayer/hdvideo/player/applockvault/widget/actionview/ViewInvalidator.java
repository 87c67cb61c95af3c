package videoplayer.hdvideo.player.applockvault.widget.actionview;

import android.view.View;

/**
 * Asks for a redraw of a view on the next animation frame; safe to call from any thread.
 */
final class ViewInvalidator {

    private ViewInvalidator() {
    }

    static void postInvalidate(View view) {
        view.postInvalidateOnAnimation();
    }
}
