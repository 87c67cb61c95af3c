package videoplayer.hdvideo.player.storage.model;

public class MediaRecord {
    private Integer count;
    private Long dateAdded;
    private String path;
    private Long parentId;

    public void setParentId(Long l) {
        this.parentId = l;
    }

    public Long getDateAdded() {
        return this.dateAdded;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getCount() {
        return this.count;
    }

    /**
     * Argument order differs from field order: parentId, count, path, dateAdded. All of them stay
     * null with the empty constructor.
     */
    public MediaRecord(Long l, Integer num, String str, Long l2) {
        this.parentId = l;
        this.count = num;
        this.path = str;
        this.dateAdded = l2;
    }

    public MediaRecord() {
    }
}
