/*
 * Maps IdName entities to rows of the FAVITER_APPS table for greenDAO. The static methods create
 * and drop the table, and bindValues writes an entity into an insert or update statement.
 * readEntity and readKey turn cursor rows back into objects or keys. The SQL, the bind indexes and
 * Properties all share one column order: _id, then PACKAGE_NAME.
 */
package videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.IdName;

public class FaviterAppsDao extends AbstractDao<IdName, Long> {

    public static final String TABLENAME = "FAVITER_APPS";
    public FaviterAppsDao(DaoConfig config, FaviterAppsDaoSession daoSession) {
        super(config, daoSession);
    }
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVITER_APPS'";
        db.execSQL(sql);
    }
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so a row inserted with a
        // null id gets a new number.
        db.execSQL("CREATE TABLE " + constraint + "'FAVITER_APPS' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PACKAGE_NAME' TEXT);"); // 1: packageName
    }
    @Override
    protected void bindValues(SQLiteStatement stmt, IdName entity) {
        // The statement is reused, so clearing it first makes a null key or label go in as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            // The label goes into the PACKAGE_NAME column, bind index 2.
            stmt.bindString(2, label);
        }
    }
    @Override
    protected Long updateKeyAfterInsert(IdName entity, long rowId) {
        // Called after an insert with the new rowid; a row inserted as rowid 7 sets the entity's
        // key to 7.
        entity.setKey(rowId);
        return rowId;
    }
    @Override
    public Long getKey(IdName entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }
    @Override
    public IdName readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 0 the id comes
        // from column 0 and the label from column 1.
        IdName entity = new IdName(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    /**
     * Used by refresh(); IdName has a setter for its key only, so the label stays as it is.
     */
    @Override
    protected void readEntity(Cursor cursor, IdName entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }
     
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and bind indexes 1 and 2.
         */
        public static final Property Id = new Property(0, Long.class, "id",true, "_id");
        public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

}
