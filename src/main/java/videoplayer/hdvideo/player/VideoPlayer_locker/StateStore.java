/*
 * Writes a single state string to the app-private file "state", replacing what was there. Failures
 * are caught, so the caller cannot tell whether the state was stored.
 */
package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;

import java.io.FileOutputStream;

public class StateStore {
    Context context;

    public StateStore(Context context) {
        this.context = context;
    }

    public void saveState(String state) {
        FileOutputStream fos;
        try {
            // MODE_PRIVATE: each call replaces the previous state rather than
            // appending.
            fos = this.context.openFileOutput("state", Context.MODE_PRIVATE);
            // A null state throws here after the file has already been opened, which leaves the
            // file empty.
            fos.write(state.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            String message = "File write failed: " + e.toString();
        }
    }
}
