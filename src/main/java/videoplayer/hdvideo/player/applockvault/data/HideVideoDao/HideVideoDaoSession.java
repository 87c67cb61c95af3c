/*
 * Holds the one HideVideoDao of a greenDAO session, built from a copy of the master's
 * configuration and registered for VideoInfo entities.
 */
package videoplayer.hdvideo.player.applockvault.data.HideVideoDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

public class HideVideoDaoSession extends AbstractDaoSession {

    private final HideVideoDao hideVideoDao;

    private final DaoConfig daoConfig;

    public HideVideoDaoSession(SQLiteDatabase db, IdentityScopeType type,
                               Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope rather than the master's; the map must
        // hold HideVideoDao, which the master's constructor registers.
        daoConfig = daoConfigMap.get(HideVideoDao.class).clone();
        daoConfig.initIdentityScope(type);
        hideVideoDao = new HideVideoDao(daoConfig, this);
        // Lets the session's generic entity calls find this DAO by VideoInfo's class.
        registerDao(VideoInfo.class, hideVideoDao);
    }

    public HideVideoDao getHideVideoDao() {
        return hideVideoDao;
    }
}
