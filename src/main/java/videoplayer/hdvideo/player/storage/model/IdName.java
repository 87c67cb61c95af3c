package videoplayer.hdvideo.player.storage.model;

/**
 * Key and label pair; both are null after the no-argument constructor.
 */
public class IdName {
    private Long key;
    private String label;

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long l) {
        this.key = l;
    }

    public String getLabel() {
        return this.label;
    }

    public IdName(Long l, String str) {
        this.key = l;
        this.label = str;
    }

    public IdName() {
    }
}
