/*
 * Declares greenDAO column properties: a Long primary key in column _id and a String in
 * PACKAGE_NAME.
 */
package videoplayer.hdvideo.player.applockvault.data.BabyModelDao;

import de.greenrobot.dao.Property;

public class BabyModelDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
}
