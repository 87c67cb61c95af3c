/*
 * Loads the device's external video rows from MediaStore through a CursorLoader registered as
 * loader 0, using a sort order picked by sortMode, and turns each result cursor into one reused
 * VideoListData keyed by file path. Each delivery clears and refills that object, groups its paths
 * by folder, hands paths and folders to VideoStore and then passes the same object to the
 * listener, if one is set. setSortMode restarts loader 0 so that onCreateLoader runs again with
 * the new order. deleteVideo and updateVideo write straight to the provider through the
 * ContentResolver by MediaStore _ID, and do not touch videoData.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import videoplayer.hdvideo.player.Video_player.data.store.VideoStore;
import videoplayer.hdvideo.player.Video_player.listing.util.FolderGrouper;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

/**
 * Implementation of {@link VideoPresenter} that use {@link LoaderManager.LoaderCallbacks} API
 * to load data from external provider.
 */
public class VideoLoaderPresenter implements LoaderManager.LoaderCallbacks<Cursor>,
        VideoPresenter, VideoEditor {

    /**
     * Columns populateFromCursor reads; every sort order in onCreateLoader uses one of them.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.DATE_ADDED
    };

    private Context context;

    private int sortMode;

    private AppCompatActivity activity;

    /**
     * A single instance serves every load, so a listener that keeps the reference sees it cleared
     * and refilled on the next delivery.
     */
    private VideoListData videoData;

    /**
     * When this is null, a delivery still fills videoData and VideoStore but reaches no UI.
     */
    private VideoPresenter.OnVideosLoadedListener onLoadedListener;

    /**
     * The context must be an AppCompatActivity or the cast throws, because the framework
     * LoaderManager is taken from the activity.
     */
    public VideoLoaderPresenter(Context context, int sortMode) {
        this.context = context;
        this.sortMode = sortMode;
        this.activity = (AppCompatActivity) context;
        // Set before initLoader, which delivers at once when loader 0 already holds data.
        this.videoData = new VideoListData();
        this.activity.getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Modes 0 and 1 sort by display name ascending and descending, 2 and 3 by date added, 4
        // and 5 by size; for example mode 5 puts the largest file first.
        switch (sortMode) {

            case 0:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.DISPLAY_NAME
                        + " ASC");
            case 1:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.DISPLAY_NAME
                        + " DESC");
            case 2:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.DATE_ADDED
                        + " ASC");
            case 3:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.DATE_ADDED
                        + " DESC");

            case 4:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.SIZE
                        + " ASC");

            case 5:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.SIZE
                        + " DESC");

            // Any other mode, such as -1 or 7, gives the same newest-first order as mode 3.
            default:

                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.VideoColumns.DATE_ADDED
                        + " DESC");
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A null cursor is ignored, so videoData, VideoStore and the listener keep the previous
        // load.
        if (data != null) {

            // Fill videoData from data
            populateFromCursor(data);

            // Hand the loaded paths to the shared store
            VideoStore.setVideos(videoData.getPaths(), videoData.getFolderPaths());

            // Send VideoListData to UI
            if (onLoadedListener != null) {
                onLoadedListener.onLoaded(videoData);
            }
        }
    }

    /**
     * Restarting drops the old query, so the listener receives data again once the newly sorted
     * cursor is ready.
     */
    public void setSortMode(int sortMode) {

        this.sortMode = sortMode;

        activity.getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void selectVideo(int videoId) {

    }

    /**
     * Reads every row into videoData, using the DATA path as the key of each per-video map and as
     * the entry added to the paths list.
     */
    private void populateFromCursor(Cursor data) {

        // Clearing first makes a reload replace earlier rows instead of adding to them; on an
        // empty cursor the loop never runs and the lists stay empty.
        videoData.clear();
        data.moveToFirst();

        int dataIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
        for (int i = 0; i < data.getCount(); i++) {

            videoData.getPaths().add(data.getString(dataIndex));


            int idIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
            // If two rows share a path, paths holds it twice while each map keeps only the later
            // row's values.
            videoData.getIds().put(data.getString(dataIndex), data.getInt(idIndex));

            int displayNameIndex =
                    data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
            videoData.getDisplayNames().put(data.getString(dataIndex),
                    data.getString(displayNameIndex));

            int heightIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT);
            videoData.getHeights().put(data.getString(dataIndex), data.getInt(heightIndex));

            int widthIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH);
            videoData.getWidths().put(data.getString(dataIndex), data.getInt(widthIndex));

            int durationIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            // Duration is read as an int of milliseconds, while size below is read as a long of
            // bytes.
            videoData.getDurations().put(data.getString(dataIndex), data.getInt(durationIndex));

            int sizeIndex = data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
            videoData.getSizes().put(data.getString(dataIndex), data.getLong(sizeIndex));

            data.moveToNext();
        }

        // Groups the loaded paths by parent folder for the folder tab.
        FolderGrouper.groupByFolder(videoData.getPaths(), videoData.getFolderPaths());
    }

    public void setOnLoadedListener(VideoPresenter.OnVideosLoadedListener onLoadedListener) {
        this.onLoadedListener = onLoadedListener;
    }

    @Override
    public void deleteVideo(int videoId) {

        // Removes the row whose _ID equals videoId. The row count is not checked, so an unknown id
        // does nothing.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.VideoColumns._ID + "=" + videoId, null);
    }

    /**
     * Rewrites only the DATA and DISPLAY_NAME columns of the row whose _ID equals videoId; the
     * file itself is not moved here.
     */
    @Override
    public void updateVideo(int videoId, String newPath, String newDisplay) {

        ContentValues contentValues = new ContentValues(2);
        contentValues.put(MediaStore.Video.VideoColumns.DATA, newPath);
        contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, newDisplay);
        context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues, MediaStore.Video.VideoColumns._ID + "=" + videoId, null);
    }
}
