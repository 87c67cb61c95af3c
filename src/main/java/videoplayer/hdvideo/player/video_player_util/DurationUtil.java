/*
 * Reads a video's running time from its metadata and turns a millisecond count into clock text.
 * getDuration answers 0 when the metadata has no duration or when any runtime exception occurs,
 * and it releases the retriever in its finally block either way.
 */
package videoplayer.hdvideo.player.video_player_util;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.Locale;

public class DurationUtil {
    /**
     * The duration of the video file in milliseconds, 0 when it can't be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getFormattedDuration(String millis) {
        long seconds = Long.parseLong(millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // From one hour on, the hour is not padded and the minutes wrap at 60: 3725000 ms is
            // 3725 s, which gives "1:02:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
