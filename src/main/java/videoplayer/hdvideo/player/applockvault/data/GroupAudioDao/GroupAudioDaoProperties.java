/*
 * Declares greenDAO column properties for a group audio table. Each Property gives the ordinal,
 * Java type, field name, primary-key flag and column name, with _id as the key.
 */
package videoplayer.hdvideo.player.applockvault.data.GroupAudioDao;

import de.greenrobot.dao.Property;

public class GroupAudioDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
    public static final Property Name = new Property(2, String.class, "name", false, "NAME");
    public static final Property CreateDate = new Property(3, Long.class, "createDate", false, "CREATE_DATE");
}
