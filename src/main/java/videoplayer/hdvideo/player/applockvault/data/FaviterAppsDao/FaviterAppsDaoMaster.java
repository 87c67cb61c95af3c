/*
 * Sets up greenDAO for the FAVITER_APPS table. The master wraps an open database at SCHEMA_VERSION
 * and registers FaviterAppsDao, and newSession builds FaviterAppsDaoSession objects from its
 * config map. The helper pair opens the database file and creates the table on first open. On any
 * version change it drops the table and recreates it, losing all stored rows. Open the database
 * through FaviterAppsUpgradeHelper, then build the master and a session.
 */
package videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import videoplayer.hdvideo.player.common.log.AppLog;

public class FaviterAppsDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to SQLiteOpenHelper; raising it triggers onUpgrade, which
     * empties the table.
     */
    public static final int SCHEMA_VERSION = 1;

    public FaviterAppsDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FaviterAppsDao.class);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        FaviterAppsDao.createTable(db, ifNotExists);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        FaviterAppsDao.dropTable(db, ifExists);
    }

    public static abstract class FaviterAppsOpenHelper extends
            SQLiteOpenHelper {

        public FaviterAppsOpenHelper(Context context, String name,
                                     SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AppLog.log("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false leaves out IF NOT EXISTS; onCreate runs only on a database that has no version
            // yet.
            createTable(db, false);
        }

    }
    public static class FaviterAppsUpgradeHelper extends FaviterAppsOpenHelper {

        public FaviterAppsUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppLog.log("greenDAO","Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when the table is absent.
            dropTable(db, true);
            onCreate(db);
        }
    }

    public FaviterAppsDaoSession newSession() {
        // Session scope caches loaded entities by key within the session.
        return new FaviterAppsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public FaviterAppsDaoSession newSession(IdentityScopeType type) {
        return new FaviterAppsDaoSession(db, type, daoConfigMap);
    }
}
