package videoplayer.hdvideo.player.applockvault.data.BabyModelDao;

import c.a.a.g_2;

public class BabyModelDao$Properties {
    /**
     * Indexes follow column order, and only Id passes true; its stored column is _id.
     */
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 PackageName = new g_2(1, String.class, "packageName", false, "PACKAGE_NAME");
}
