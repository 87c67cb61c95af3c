package videoplayer.hdvideo.player.applockvault.widget.actionview;

/**
 * A Burger Icon-like ActionView with three horizontal lines.
 */
public class MenuAction extends Action {

    public MenuAction() {
        // (start x, start y) - (end x, end y)
        points = new float[]{
                .1375f, 0.29299998f, 0.8625f, 0.29299998f,
                .1375f, .5f, 0.8625f, .5f,
                .1375f, .707f, 0.8625f, .707f};
    }

}
