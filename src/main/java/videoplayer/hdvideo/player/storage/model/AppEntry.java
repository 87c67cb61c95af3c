package videoplayer.hdvideo.player.storage.model;

import android.content.pm.ApplicationInfo;

/**
 * Plain holder whose boxed fields stay null after the no-argument constructor, so unboxing them
 * can throw.
 */
public class AppEntry {
    private ApplicationInfo appInfo;
    private Long lastModified;
    private String name;
    private Boolean hidden;
    private Boolean selected;

    public ApplicationInfo getAppInfo() {
        return this.appInfo;
    }

    public Long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(Long l) {
        this.lastModified = l;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public Boolean getHidden() {
        return this.hidden;
    }

    public void setHidden(Boolean bool) {
        this.hidden = bool;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The order is lastModified, name, hidden, selected, and selected has no setter.
     */
    public AppEntry(Long l, String str, Boolean bool, Boolean bool2) {
        this.lastModified = l;
        this.name = str;
        this.hidden = bool;
        this.selected = bool2;
    }

    public AppEntry() {
    }
}
