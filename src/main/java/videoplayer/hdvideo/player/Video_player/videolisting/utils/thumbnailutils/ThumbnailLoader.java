package videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;

/**
 * Loads video thumbnails off the main thread, one task per image view. The view holds its task
 * through the ThumbnailDrawable it shows while loading.
 */
public class ThumbnailLoader {

    /**
     * True when the view has no task for this video yet. A task still running for another video,
     * left from a reused row, is cancelled.
     */
    public static boolean shouldLoad(long fileId, CustomImageView imageView) {
        ThumbnailTask task = getTask(imageView);
        if (task != null) {
            if (task.fileId == fileId) {
                return false;
            }
            task.cancel(true);
        }
        return true;
    }

    private static ThumbnailTask getTask(CustomImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ThumbnailDrawable) {
                return ((ThumbnailDrawable) drawable).taskReference.get();
            }
        }
        return null;
    }

    /**
     * Placeholder shown while its task runs.
     */
    public static class ThumbnailDrawable extends BitmapDrawable {

        private final WeakReference<ThumbnailTask> taskReference;

        public ThumbnailDrawable(Resources res, Bitmap placeholder, ThumbnailTask task) {
            super(res, placeholder);
            taskReference = new WeakReference<>(task);
        }
    }

    /**
     * Executed with the video's MediaStore id and its path; caches the thumbnail by path and shows
     * it if the view still belongs to this task.
     */
    public static class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

        private final WeakReference<CustomImageView> viewReference;

        private final ContentResolver resolver;

        private final String path;

        // Unknown (-1) until the task starts with its id.
        private volatile long fileId = -1;

        public ThumbnailTask(CustomImageView imageView, ContentResolver resolver, String path) {
            this.viewReference = new WeakReference<>(imageView);
            this.resolver = resolver;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            fileId = Long.parseLong(params[0]);
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, fileId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            if (bitmap != null) {
                ThumbnailCache.getInstance().addBitmapToMemoryCache(path, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            CustomImageView imageView = viewReference.get();
            if (bitmap != null && imageView != null && getTask(imageView) == this) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
