/*
 * Static path helpers. The first puts a name under a fixed folder in external storage when that
 * storage is emulated. The second builds a dot-ended path in a file's parent directory. The third
 * returns the lock suffix.
 */
package videoplayer.hdvideo.player.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    public static final String LOCK_SUFFIX = ".lock";

    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    public static String resolveStoragePath(Context context, String name) {
        if (Environment.isExternalStorageEmulated()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/2131820678/" + name;
        }
        // Without emulated storage the name comes back unchanged, not made absolute.
        return name;
    }

    public static String getHiddenDirPath(String path) {
        File file = new File(path);
        StringBuilder sb = new StringBuilder();
        // "/a/b.mp4" becomes "/a/."; a path with no slash throws.
        sb.append(file.getPath().substring(0, file.getPath().lastIndexOf('/')));
        sb.append("/.");
        return sb.toString();
    }

    public static String getLockFileSuffix() {
        return LOCK_SUFFIX;
    }
}
