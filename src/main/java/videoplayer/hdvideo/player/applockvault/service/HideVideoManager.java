/*
 * Moves videos into and out of a hidden vault and keeps a greenDAO record of each hidden file, in
 * a database at the "player" storage path. Hiding renames the file into a hidden directory with
 * the lock suffix and inserts a VideoInfo row; for picked files it also deletes the MediaStore
 * entry. Restoring deletes the row, registers the file with MediaStore again and renames it back.
 * Deleting removes the row, the file and its MediaStore entries. getVideosByGroup hands entries
 * chosen by VideoListUtils to deleteVideo on a background thread. The constructor opens the DAO
 * before any other call needs it.
 */
package videoplayer.hdvideo.player.applockvault.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

import videoplayer.hdvideo.player.applockvault.data.HideVideoDao.HideVideoDao;
import videoplayer.hdvideo.player.applockvault.data.HideVideoDao.HideVideoDaoMaster;
import videoplayer.hdvideo.player.applockvault.data.HideVideoDao.HideVideoDaoSession;
import videoplayer.hdvideo.player.storage.StorageUtils;
import videoplayer.hdvideo.player.vault.media.DeletedVideoInfo;
import videoplayer.hdvideo.player.vault.media.VideoOperations;
import videoplayer.hdvideo.player.storage.model.VideoInfo;
import videoplayer.hdvideo.player.common.log.AppLog;
import videoplayer.hdvideo.player.vault.util.VideoListUtils;

public class HideVideoManager implements VideoOperations {
    private HideVideoDao hideVideoDao = null;
    private String logTag = "";
    private HideVideoDaoSession hideVideoSession = null;
    private Context context = null;

    public HideVideoManager(Context context) {
        this.context = context;
        initDao();
        AppLog.debug("jordan", this.logTag);
    }

    /**
     * Inserts a MediaStore video row built from videoInfo and the file at its original path. On
     * success, the new media id is stored back into videoInfo. The title is the display name up to
     * its last dot, so "clip.mp4" gives "clip". A name with no dot makes substring(0, -1) throw;
     * that exception, like any other, is caught and printed, and nothing is inserted.
     */
    private void updateMediaStore(VideoInfo videoInfo) {
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            File file = new File(videoInfo.getOriginalPath());
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", videoInfo.getDisplayName().substring(0, videoInfo.getDisplayName().lastIndexOf(".")));
            contentValues.put("_display_name", videoInfo.getDisplayName());
            contentValues.put("_data", videoInfo.getOriginalPath());
            contentValues.put("date_modified", Long.valueOf(file.lastModified()));
            contentValues.put("_size", Long.valueOf(file.length()));
            contentValues.put("mime_type", videoInfo.getMimeType());
            Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insert != null) {
                // parseId reads the numeric last segment of the returned content URI; deleteVideo
                // later passes this id to removeFromMediaStore.
                videoInfo.setVideoId(Long.valueOf(ContentUris.parseId(insert)));
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens the database only once; the path StorageUtils resolves for "player" is passed to the
     * helper as the database name.
     */
    public void initDao() {
        if (this.hideVideoDao == null) {
            SQLiteDatabase database = new HideVideoDaoMaster.DevOpenHelper(this.context, StorageUtils.resolveStoragePath(this.context, "player"), null).getWritableDatabase();
            this.hideVideoSession = new HideVideoDaoMaster(database).newSession();
            this.hideVideoDao = this.hideVideoSession.getHideVideoDao();
        }
    }

    /**
     * Returns true only when the hidden file at getPath is renamed back to getOriginalPath; a null
     * videoInfo gives false at once.
     */
    public boolean restoreVideo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            File file = new File(videoInfo.getPath());
            File file2 = new File(videoInfo.getOriginalPath());
            if (this.hideVideoDao != null) {
                this.hideVideoDao.delete(videoInfo);
                updateMediaStore(videoInfo);
            }
            // File.renameTo reports failure by returning false instead of throwing, for example
            // when source and target are on different volumes.
            if (file.renameTo(file2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every row whose BeyondGroupId equals groupId. collectRemovable picks entries from
     * that list for deletion, but this method returns the query list without taking them out
     * itself.
     */
    public List<VideoInfo> getVideosByGroup(int groupId) {
        List<VideoInfo> arrayList = new ArrayList<>();
        if (this.hideVideoDao != null) {
            QueryBuilder<VideoInfo> queryBuilder = this.hideVideoDao.queryBuilder();
            queryBuilder.where(HideVideoDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId)));
            arrayList = queryBuilder.list();
            final List removable = VideoListUtils.collectRemovable(arrayList);
            if (removable.size() > 0) {
                // Deletion runs off the caller's thread because each deleteVideo does file and
                // ContentResolver work; removable is final so the anonymous thread can capture it.
                new Thread() {
                    @Override
                    public void run() {
                        for (VideoInfo video : (List<VideoInfo>) removable) {
                            HideVideoManager.this.deleteVideo(video);
                        }
                    }
                }.start();
            }
        }
        return arrayList;
    }

    /**
     * Hides a file chosen in the picker. It returns false if the file is null, missing, or has no
     * hidden directory. Otherwise it renames the file into that directory, inserts a row with the
     * picker's metadata and the new path, and on a non-negative row id removes the file's
     * MediaStore video and thumbnail entries.
     */
    public boolean hidePickedFile(BaseFile pickedFile, int groupId) {
        if (pickedFile != null) {
            File file = new File(pickedFile.getPath());
            if (!file.exists()) {
                return false;
            }
            String hiddenDirPath = StorageUtils.getHiddenDirPath(pickedFile.getPath());
            if (hiddenDirPath.isEmpty()) {
                return false;
            }
            // The parts are joined without a separator, so hiddenDirPath must already end with
            // one; the name keeps its extension, and the lock suffix goes after it.
            File file2 = new File(hiddenDirPath + pickedFile.getName() + StorageUtils.getLockFileSuffix());
            if (file.renameTo(file2)) {
                long rowId;
                if (this.hideVideoDao != null) {
                    // Arguments follow VideoInfo's constructor order: null id for the database to
                    // assign, the picker's original path beside the new file2 path, and the
                    // current time in milliseconds last.
                    rowId = this.hideVideoDao.insert(new VideoInfo(null, Integer.valueOf(groupId), pickedFile.getName(), pickedFile.getBucketId(), pickedFile.getBucketName(), pickedFile.getPath(), pickedFile.getDisplayName(), pickedFile.getMimeType(), Long.valueOf(pickedFile.getDate()), file2.getPath(), Long.valueOf(pickedFile.getSize()), Long.valueOf(new Date().getTime())));
                } else {
                    rowId = -1;
                }
                if (rowId >= 0) {
                    // The picker's id serves both as the MediaStore _id and as the video_id of its
                    // thumbnail rows.
                    removePickedFromMediaStore(pickedFile);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides a video given by path, taking title, album, artist and MIME type from the file's own
     * metadata. setDataSource throws IllegalArgumentException for a path it cannot open, and that
     * happens before the existence check. Unlike hidePickedFile, this path leaves MediaStore
     * untouched.
     */
    public boolean hideVideoPath(String path, int groupId) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            String hiddenDirPath = StorageUtils.getHiddenDirPath(path);
            if (hiddenDirPath.isEmpty()) {
                return false;
            }
            // "/sdcard/Movies/a.mp4" gives "a.mp4".
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            // The duration is in milliseconds; a missing value makes parseLong throw before
            // anything is moved.
            long durationMillis = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Built like the target name in hidePickedFile: hidden directory, file name, then the
            // lock suffix.
            File file2 = new File(hiddenDirPath + fileName + StorageUtils.getLockFileSuffix());
            if (file.renameTo(file2)) {
                long rowId;
                if (this.hideVideoDao != null) {
                    // the file has been moved, so its size is read from the new location
                    rowId = this.hideVideoDao.insert(new VideoInfo(null, Integer.valueOf(groupId), mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE), mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM), mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST), path, fileName, mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE), Long.valueOf(durationMillis), file2.getPath(), Long.valueOf(file2.length()), Long.valueOf(new Date().getTime())));
                } else {
                    rowId = -1;
                }
                if (rowId >= 0) {
                    return true;
                }
            }
            // Reached when the rename fails, or when the DAO is null and rowId stays -1.
            return false;
        } finally {
            // Frees the retriever's native resources on every way out, a throw included.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes the media row whose _id equals the stored id and any thumbnail rows whose video_id
     * points at it; only getId of DeletedVideoInfo is read.
     */
    private void removeFromMediaStore(DeletedVideoInfo deletedVideoInfo) {
        ContentResolver contentResolver = this.context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(deletedVideoInfo.getId())});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(deletedVideoInfo.getId())});
    }

    /**
     * Same two deletions as removeFromMediaStore, keyed by the picker's id.
     */
    private void removePickedFromMediaStore(BaseFile pickedFile) {
        ContentResolver contentResolver = this.context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(pickedFile.getId())});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(pickedFile.getId())});
    }

    /**
     * Counts by loading every matching row and taking the list size; it returns 0 when the DAO is
     * null or nothing matches.
     */
    public int countVideosByGroup(int groupId) {
        List arrayList = new ArrayList<>();
        if (this.hideVideoDao != null) {
            QueryBuilder<VideoInfo> queryBuilder = this.hideVideoDao.queryBuilder();
            queryBuilder.where(HideVideoDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId)));
            arrayList = queryBuilder.list();
            if (arrayList != null && arrayList.size() > 0) {
                return arrayList.size();
            }
        }
        return 0;
    }

    /**
     * width and height are the target size and kind is the kind passed to createVideoThumbnail.
     * Returns null if no frame is decoded. OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap.
     */
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (createVideoThumbnail == null) {
            return null;
        }
        AppLog.debug("jordan", "w" + createVideoThumbnail.getWidth());
        AppLog.debug("jordan", "h" + createVideoThumbnail.getHeight());
        // extractThumbnail scales the frame and crops it about its centre to width by height.
        return ThumbnailUtils.extractThumbnail(createVideoThumbnail, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Deletes the row first, then the file. MediaStore entries are removed only if File.delete
     * succeeds, and that result is returned. A null or empty path returns false without touching
     * the database.
     */
    public boolean deleteVideo(VideoInfo videoInfo) {
        if (videoInfo.getPath() == null || videoInfo.getPath().isEmpty()) {
            return false;
        }
        File file = new File(videoInfo.getPath());
        if (this.hideVideoDao != null) {
            this.hideVideoDao.delete(videoInfo);
        }
        if (file.delete()) {
            // videoId, size and dateTaken must be non-null here, since they are unboxed with
            // intValue and longValue.
            removeFromMediaStore(new DeletedVideoInfo(videoInfo.getVideoId().intValue(), videoInfo.getTitle(), videoInfo.getBucketId(), videoInfo.getFolderName(), videoInfo.getDisplayName(), videoInfo.getMimeType(), videoInfo.getPath(), videoInfo.getSize().longValue(), videoInfo.getDateTaken().longValue()));
            return true;
        }
        return false;
    }
}
