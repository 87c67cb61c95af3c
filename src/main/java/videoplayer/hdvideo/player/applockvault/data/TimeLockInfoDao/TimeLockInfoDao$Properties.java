package videoplayer.hdvideo.player.applockvault.data.TimeLockInfoDao;

import c.a.a.g_2;

/**
 * Indexes run 0 to 2 in declaration order; BeyondTimeManager is the only Integer column here.
 */
public class TimeLockInfoDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 BeyondTimeManager = new g_2(1, Integer.class, "beyondTimeManager", false, "BEYOND_TIME_MANAGER");
    public static final g_2 PackageName = new g_2(2, String.class, "packageName", false, "PACKAGE_NAME");
}
