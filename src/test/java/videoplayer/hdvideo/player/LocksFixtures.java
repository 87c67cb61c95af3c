package videoplayer.hdvideo.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Shared parts of the lock tests: reading an app file, and drawing a pattern. */
public class LocksFixtures {
    public static String read(File file) throws IOException {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Drags a finger over the given cells (1..9, row by row) of a 3x3 pattern view. */
    public static void draw(View view, int... cells) {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = ((cells[i] - 1) % 3 + 0.5f) * view.getWidth() / 3f;
            float y = ((cells[i] - 1) / 3 + 0.5f) * view.getHeight() / 3f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
