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
 * from the app's files directory, through the application context that Main_Application hands
 * over at start, so the screens can read them without a context.
 */
public class LockTypeStore {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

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
            BufferedReader br = new BufferedReader(new FileReader(new File(appContext.getFilesDir(), name)));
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
