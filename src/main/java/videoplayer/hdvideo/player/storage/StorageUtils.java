package videoplayer.hdvideo.player.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    public static final String LOCK_SUFFIX = ".lock";

    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * On emulated storage the name goes into a fixed folder at the storage root; otherwise it
     * comes back unchanged.
     */
    public static String resolveStoragePath(Context context, String str) {
        if (Environment.isExternalStorageEmulated()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/2131820678/" + str;
        }
        return str;
    }

    public static String getHiddenDirPath(String str) {
        File file = new File(str);
        StringBuilder sb = new StringBuilder();
        // 47 is '/', so "/a/b.mp4" becomes "/a/."; a path with no slash throws.
        sb.append(file.getPath().substring(0, file.getPath().lastIndexOf(47)));
        sb.append("/.");
        return sb.toString();
    }

    public static String getLockFileSuffix() {
        return LOCK_SUFFIX;
    }
}
