package videoplayer.hdvideo.player.applockvault.data.FaviterAppsDao;

import android.database.sqlite.SQLiteDatabase;

import c.a.a.c_2;
import c.a.a.h.d_2;
import videoplayer.hdvideo.player.storage.model.IdName;

import java.util.Map;

public class FaviterAppsDaoSession extends c_2 {

    private final FaviterAppsDao faviterAppsDao;

    private final c.a.a.i.a_2 daoConfig;

    public FaviterAppsDaoSession(SQLiteDatabase db, d_2 type,
                                 Map<Class<? extends c.a.a.a_2<?, ?>>, c.a.a.i.a_2>
                                          daoConfigMap) {
        super(db);

        // The config is cloned so the type set next affects only this session; a missing
        // FaviterAppsDao entry throws here.
        daoConfig = daoConfigMap.get(FaviterAppsDao.class).clone();
        daoConfig.a(type);

        faviterAppsDao = new FaviterAppsDao(daoConfig, this);

        // The DAO is registered under IdName, the entity it maps.
        a(IdName.class, faviterAppsDao);
    }

    public FaviterAppsDao getFaviterAppsDao() {
        return faviterAppsDao;
    }

}
