package videoplayer.hdvideo.player.applockvault.widget.actionview;

/**
 * An arrow ActionView with a line pointing to the left.
 */
public class BackArrowAction extends Action {

    public BackArrowAction() {
        // (start x, start y) - (end x, end y)
        points = new float[] {
                .21875f, 0.5f, .52f, .2f,
                .21875f, 0.5f, .82f, .5f,
                .21875f, 0.5f, .52f, .8f};

        // Each segment takes four floats, so offsets 0, 4 and 8 start the first, second and third
        // segments.
        subPaths.add(new IntArrayParcel(0, 8));
        subPaths.add(new IntArrayParcel(4));
    }
}
