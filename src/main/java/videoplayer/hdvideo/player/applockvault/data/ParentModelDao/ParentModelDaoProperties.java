/*
 * Holds greenDAO column metadata for a two-column table: a Long _id primary key and a PACKAGE_NAME
 * text column.
 */
package videoplayer.hdvideo.player.applockvault.data.ParentModelDao;

import de.greenrobot.dao.Property;

public class ParentModelDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
}
