/*
 * Supplies twelve fixed normalized values, all between 0 and 1, and reports itself as filled.
 */
package videoplayer.hdvideo.player.applockvault.widget.actionview;

public class CenterDotsAnimation extends Action {
    public boolean isFilled() {
        return true;
    }

    public CenterDotsAnimation() {
        this.points = new float[]{0.435f, 0.25f, 0.565f, 0.25f, 0.435f, 0.5f, 0.565f, 0.5f, 0.435f, 0.75f, 0.565f, 0.75f};
    }
}
