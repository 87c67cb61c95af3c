package videoplayer.hdvideo.player.applockvault.data.ParentModelDao;

import c.a.a.g_2;

/**
 * Index 0 is Id on "_id", index 1 is PackageName; keep indexes consecutive when adding fields.
 */
public class ParentModelDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 PackageName = new g_2(1, String.class, "packageName", false, "PACKAGE_NAME");
}
