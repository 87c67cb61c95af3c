/*
 * Builds a greenDAO session that exposes FaviterAppsDao for IdName entities.
 * FaviterAppsDaoMaster.newSession calls this constructor with the master's database and config
 * map.
 */
package videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.IdName;

import java.util.Map;

public class FaviterAppsDaoSession extends AbstractDaoSession {

    private final FaviterAppsDao faviterAppsDao;

    private final DaoConfig daoConfig;

    public FaviterAppsDaoSession(SQLiteDatabase db, IdentityScopeType type,
                                 Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                          daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope. The map must contain
        // FaviterAppsDao, which the master registers, or get returns null.
        daoConfig = daoConfigMap.get(FaviterAppsDao.class).clone();
        daoConfig.initIdentityScope(type);

        faviterAppsDao = new FaviterAppsDao(daoConfig, this);

        // Lets generic session calls such as insert(entity) route IdName objects to this DAO.
        registerDao(IdName.class, faviterAppsDao);
    }

    public FaviterAppsDao getFaviterAppsDao() {
        return faviterAppsDao;
    }

}
