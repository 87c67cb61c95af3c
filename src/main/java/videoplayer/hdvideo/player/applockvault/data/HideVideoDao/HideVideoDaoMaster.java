/*
 * Builds greenDAO sessions over the HIDE_VIDEO table and supplies SQLiteOpenHelper subclasses that
 * create it. The constructor registers HideVideoDao so its configuration sits in daoConfigMap
 * before newSession clones it. OpenHelper creates the table on a new database, and DevOpenHelper
 * handles a version change by dropping and recreating it.
 */
package videoplayer.hdvideo.player.applockvault.data.HideVideoDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import videoplayer.hdvideo.player.common.log.AppLog;

public class HideVideoDaoMaster extends AbstractDaoMaster {
    /**
     * Shared by greenDAO and SQLiteOpenHelper; raising it makes an existing database run
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public HideVideoDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Without this registration the session would find no configuration for HideVideoDao.
        registerDaoClass(HideVideoDao.class);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        HideVideoDao.createTable(db, ifNotExists);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        HideVideoDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it gives no onUpgrade; a subclass chooses how version changes are handled.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AppLog.log("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough: on a new database the table does not exist yet.
            createTable(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppLog.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All hidden-video rows are lost on upgrade, since the table is dropped before
            // onCreate recreates it empty.
            dropTable(db, true);
            onCreate(db);
        }
    }

    @Override
    public HideVideoDaoSession newSession() {
        // The no-argument form uses a session-wide identity scope.
        return new HideVideoDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public HideVideoDaoSession newSession(IdentityScopeType type) {
        return new HideVideoDaoSession(db, type, daoConfigMap);
    }
}
