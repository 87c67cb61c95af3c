package videoplayer.hdvideo.player.storage.model;

public class MediaRecord {
    private Integer parentId;
    private Long dateAdded;
    private String path;
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDateAdded() {
        return this.dateAdded;
    }

    public Long getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getParentId() {
        return this.parentId;
    }

    /**
     * Argument order differs from field order: id, parentId, path, dateAdded. All of them stay
     * null with the empty constructor.
     */
    public MediaRecord(Long id, Integer parentId, String path, Long dateAdded) {
        this.id = id;
        this.parentId = parentId;
        this.path = path;
        this.dateAdded = dateAdded;
    }

    public MediaRecord() {
    }
}
