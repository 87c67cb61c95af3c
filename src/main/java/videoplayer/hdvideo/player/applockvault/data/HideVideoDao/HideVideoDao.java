/*
 * Maps hidden videos to the twelve-column HIDE_VIDEO SQLite table for greenDAO. createTable and
 * dropTable manage the table, bindValues writes a VideoInfo into a statement through helpers that
 * skip nulls, and readEntity rebuilds a VideoInfo from a cursor row, with readLong handling
 * nullable numbers. A column's position must agree across createTable, bindValues (shifted by
 * one), readEntity and Properties.
 */
package videoplayer.hdvideo.player.applockvault.data.HideVideoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

/**
 * One row per hidden video; columns follow VideoInfo's constructor.
 */
public class HideVideoDao extends AbstractDao<VideoInfo, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "HIDE_VIDEO";

    public HideVideoDao(DaoConfig config, HideVideoDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'HIDE_VIDEO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BEYOND_GROUP_ID' INTEGER," + // 1: beyondGroupId
                "'NAME' TEXT," + // 2: name
                "'BUCKET_ID' TEXT," + // 3: bucketId
                "'BUCKET_NAME' TEXT," + // 4: bucketName
                "'OLD_PATH_URL' TEXT," + // 5: oldPathUrl
                "'DISPLAY_NAME' TEXT," + // 6: displayName
                "'MIME_TYPE' TEXT," + // 7: mimeType
                "'DATE_TAKEN' INTEGER," + // 8: dateTaken
                "'NEW_PATH_URL' TEXT," + // 9: newPathUrl
                "'SIZE' INTEGER," + // 10: size
                "'MOVE_DATE' INTEGER);"); // 11: moveDate
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HIDE_VIDEO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // Clearing first matters because the helpers below skip nulls; without it a null field
        // would keep the value bound for the previous row.
        stmt.clearBindings();
        // Bind indexes are the column index plus one: _id (0) at 1 through MOVE_DATE (11) at 12. A
        // null video id stays unbound, so SQLite assigns a rowid.
        bindLong(stmt, 1, entity.getVideoId());
        // The group id is an Integer; widening it to long only when present keeps null as null, so
        // BEYOND_GROUP_ID stays NULL.
        bindLong(stmt, 2, entity.getGroupId() == null ? null : entity.getGroupId().longValue());
        // Getter names differ from column names: title goes to NAME, folderName to BUCKET_NAME,
        // originalPath to OLD_PATH_URL and path to NEW_PATH_URL.
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getBucketId());
        bindString(stmt, 5, entity.getFolderName());
        bindString(stmt, 6, entity.getOriginalPath());
        bindString(stmt, 7, entity.getDisplayName());
        bindString(stmt, 8, entity.getMimeType());
        bindLong(stmt, 9, entity.getDateTaken());
        bindString(stmt, 10, entity.getPath());
        bindLong(stmt, 11, entity.getSize());
        bindLong(stmt, 12, entity.getMoveDate());
    }

    /**
     * Leaves the parameter unbound for null, which after clearBindings means SQL NULL.
     */
    private static void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // Stores the new rowid as the video id so the entity carries its key after insert.
        entity.setVideoId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(VideoInfo entity) {
        return entity != null ? entity.getVideoId() : null;
    }

    @Override
    protected VideoInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow VideoInfo's constructor order, which is the column order; numeric
        // columns pass through null checks, so a NULL SIZE comes back as null rather than 0.
        return new VideoInfo(
                readLong(cursor, offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // beyondGroupId
                cursor.getString(offset + 2), // name
                cursor.getString(offset + 3), // bucketId
                cursor.getString(offset + 4), // bucketName
                cursor.getString(offset + 5), // oldPathUrl
                cursor.getString(offset + 6), // displayName
                cursor.getString(offset + 7), // mimeType
                readLong(cursor, offset + 8), // dateTaken
                cursor.getString(offset + 9), // newPathUrl
                readLong(cursor, offset + 10), // size
                readLong(cursor, offset + 11)); // moveDate
    }

    /**
     * Checks isNull first because getLong returns a primitive and cannot express an SQL NULL.
     */
    private static Long readLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /** VideoInfo can only take its key back; its other fields are set through its constructor. */
    @Override
    protected void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Only the key is refreshed; the other fields of the existing entity keep their values.
        entity.setVideoId(readLong(cursor, offset + 0));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return readLong(cursor, offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO run updates on stored rows.
        return true;
    }

    /**
     * Indexes and column names match createTable's column order; only Id is the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property BucketId = new Property(3, String.class, "bucketId", false, "BUCKET_ID");
        public static final Property BucketName = new Property(4, String.class, "bucketName", false, "BUCKET_NAME");
        public static final Property OldPathUrl = new Property(5, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public static final Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public static final Property MimeType = new Property(7, String.class, "mimeType", false, "MIME_TYPE");
        public static final Property DateTaken = new Property(8, Long.class, "dateTaken", false, "DATE_TAKEN");
        public static final Property NewPathUrl = new Property(9, String.class, "newPathUrl", false, "NEW_PATH_URL");
        public static final Property Size = new Property(10, Long.class, "size", false, "SIZE");
        public static final Property MoveDate = new Property(11, Long.class, "moveDate", false, "MOVE_DATE");
    }
}
