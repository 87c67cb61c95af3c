package videoplayer.hdvideo.player.applockvault.widget.actionview;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The interpolator of ActionView's transition: starts and ends slowly.
 */
final class Interpolators {

    private Interpolators() {
    }

    static TimeInterpolator getInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }
}
