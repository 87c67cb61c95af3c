package videoplayer.hdvideo.player.applockvault.widget.actionview;

/**
 * An Action View that looks like a cross mostly used for closing something.
 */
public class CloseAction extends Action {

    public CloseAction() {
        // (start x, start y) - (end x, end y)
        points = new float[] {
                .239375f, .239375f, 0.760625f, .760625f,
                .239375f, .760625f, 0.760625f, .239375f,
                .239375f, .239375f, 0.760625f, .760625f};
    }
}
