/*
 * Keeps favourite package names in a greenDAO database named faviterApps. The constructor opens
 * the database and session through initDao. After that, isFavorite queries rows by package name
 * and insertFavorite writes one. If the DAO is still null, both return a fallback: false or -1.
 */
package videoplayer.hdvideo.player.applockvault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao.FaviterAppsDao;
import videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao.FaviterAppsDaoMaster;
import videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao.FaviterAppsDaoSession;
import videoplayer.hdvideo.player.storage.model.IdName;

public class FavoriteAppsManager {
    private FaviterAppsDao faviterAppsDao = null;
    private FaviterAppsDaoSession faviterDaoSession = null;
    private Context context = null;

    public FavoriteAppsManager(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Runs only while the DAO is null, so repeated calls keep the first session instead of opening
     * another.
     */
    public void initDao() {
        if (this.faviterAppsDao == null) {
            SQLiteDatabase database = new FaviterAppsDaoMaster.FaviterAppsUpgradeHelper(this.context, "faviterApps", null).getWritableDatabase();
            this.faviterDaoSession = new FaviterAppsDaoMaster(database).newSession();
            this.faviterAppsDao = this.faviterDaoSession.getFaviterAppsDao();
        }
    }

    public boolean isFavorite(String packageName) {
        if (this.faviterAppsDao != null) {
            QueryBuilder<IdName> queryBuilder = this.faviterAppsDao.queryBuilder();
            queryBuilder.where(FaviterAppsDao.Properties.PackageName.eq(packageName));
            List<IdName> matches = queryBuilder.list();
            // Any matching row counts, so several rows for one package still give true.
            if (matches.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public long insertFavorite(String packageName) {
        if (this.faviterAppsDao != null) {
            // The id is left null for the database to assign; the value returned is the row id of
            // the written row.
            return this.faviterAppsDao.insertOrReplace(new IdName(null, packageName));
        }
        return -1;
    }
}
