package videoplayer.hdvideo.player.applockvault.data.VisitorModelDao;

import c.a.a.g_2;

/**
 * Same layout as the parent model: Id on "_id" at 0, PackageName at 1.
 */
public class VisitorModelDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 PackageName = new g_2(1, String.class, "packageName", false, "PACKAGE_NAME");
}
