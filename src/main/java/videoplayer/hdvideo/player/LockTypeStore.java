package videoplayer.hdvideo.player;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Keeps the chosen lock type ("pin", "pattern", or "" while none is chosen) in the app file
 * "locktype". Like the pattern file, the lock files are written through the context and read
 * through the app's fixed files path, so the screens can read them without a context.
 */
public class LockTypeStore {

    public static String getLockType() {
        return readAppFile("locktype");
    }

    public static void saveLockType(String type, Context context) {
        writeAppFile("locktype", type, context);
    }

    /** The content of an app file, or "" when there is none. */
    public static String readAppFile(String name) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/data/data/" + "videoplayer.hdvideo.player" + "/files/" + name)));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }
        return text.toString();
    }

    public static void writeAppFile(String name, String content, Context context) {
        try {
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }
}
