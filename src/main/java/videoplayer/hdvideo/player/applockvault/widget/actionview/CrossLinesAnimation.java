/*
 * Supplies twelve fixed values between 0 and 1; the last four repeat the first four.
 */
package videoplayer.hdvideo.player.applockvault.widget.actionview;

public class CrossLinesAnimation extends Action {
    public CrossLinesAnimation() {
        this.points = new float[]{0.5f, 0.20833331f, 0.5f, 0.7916667f, 0.20833333f, 0.5f, 0.7916667f, 0.5f, 0.5f, 0.20833331f, 0.5f, 0.7916667f};
    }
}
