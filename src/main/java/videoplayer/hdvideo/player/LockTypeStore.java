package videoplayer.hdvideo.player;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Keeps the chosen lock type ("pin", "pattern", or "" while none is chosen) in the app file
 * "locktype". Like the pattern file, it is written through the context and read through the
 * app's fixed files path, so the main page can read it without a context.
 */
public class LockTypeStore {

    public static String getLockType() {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/data/data/" + "videoplayer.hdvideo.player" + "/files/locktype")));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }
        return text.toString();
    }

    public static void saveLockType(String type, Context context) {
        try {
            FileOutputStream fos = context.openFileOutput("locktype", Context.MODE_PRIVATE);
            fos.write(type.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }
}
