/*
 * A single lazily created LruCache is shared by every caller, and both its budget and each entry's
 * size are measured in kilobytes.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of thumbnails keyed by video path, using an eighth of the heap.
 */
public class ThumbnailCache {

    private static ThumbnailCache instance;

    private final LruCache<String, Bitmap> memoryCache;

    private ThumbnailCache() {
        // Sizes are counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        // A 256 MB heap gives 262144 KB / 8 = 32768 KB; sizeOf must return kilobytes to match this
        // budget.
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Synchronized so that loaders calling at the same time still create only one instance.
     */
    public static synchronized ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemoryCache(String path) {
        return memoryCache.get(path);
    }

    public void addBitmapToMemoryCache(String path, Bitmap bitmap) {
        // Keeps the first bitmap cached for a path; a later bitmap for the same path is not
        // stored.
        if (getBitmapFromMemoryCache(path) == null) {
            memoryCache.put(path, bitmap);
        }
    }
}
