/*
 * Mutable pair of a Long key and a String label; the empty constructor leaves both null.
 */
package videoplayer.hdvideo.player.storage.model;

public class IdName {
    private Long key;
    private String label;

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getLabel() {
        return this.label;
    }

    public IdName(Long key, String label) {
        this.key = key;
        this.label = label;
    }

    public IdName() {
    }
}
