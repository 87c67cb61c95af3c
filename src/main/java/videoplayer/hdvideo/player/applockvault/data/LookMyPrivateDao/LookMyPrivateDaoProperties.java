/*
 * Declares greenDAO column metadata for one table; each Property gives its ordinal, Java type,
 * field name, primary-key flag and SQL column, and query conditions such as eq are built from
 * these constants.
 */
package videoplayer.hdvideo.player.applockvault.data.LookMyPrivateDao;

import de.greenrobot.dao.Property;

import java.util.Date;

public class LookMyPrivateDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property IsReaded = new Property(1, Boolean.class, "isReaded", false, "IS_READED");
    public static final Property LookDate = new Property(2, Date.class, "lookDate", false, "LOOK_DATE");
    public static final Property PicPath = new Property(3, String.class, "picPath", false, "PIC_PATH");
    public static final Property Resolver = new Property(4, String.class, "resolver", false, "RESOLVER");
}
