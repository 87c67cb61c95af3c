package videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of a list row that shows a video's thumbnail, or the placeholder while
 * ThumbnailLoader fetches it.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
