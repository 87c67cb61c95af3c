/*
 * Holds greenDAO column metadata for a table keyed by _id, with SSID_NAME and LOCK_NAME text
 * columns and a Boolean IS_ON column, at ordinals 1 to 3.
 */
package videoplayer.hdvideo.player.applockvault.data.WIFILockManagerDao;

import de.greenrobot.dao.Property;

public class WIFILockManagerDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property SsidName = new Property(1, String.class, "ssidName", false, "SSID_NAME");
    public static final Property LockName = new Property(2, String.class, "lockName", false, "LOCK_NAME");
    public static final Property IsOn = new Property(3, Boolean.class, "isOn", false, "IS_ON");
}
