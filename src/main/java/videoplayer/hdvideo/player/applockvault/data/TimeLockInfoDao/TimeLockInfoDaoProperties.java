/*
 * Holds greenDAO column metadata for a table keyed by _id, with an Integer BEYOND_TIME_MANAGER
 * column at ordinal 1 and a PACKAGE_NAME text column at ordinal 2.
 */
package videoplayer.hdvideo.player.applockvault.data.TimeLockInfoDao;

import de.greenrobot.dao.Property;

public class TimeLockInfoDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property BeyondTimeManager = new Property(1, Integer.class, "beyondTimeManager", false, "BEYOND_TIME_MANAGER");
    public static final Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
}
