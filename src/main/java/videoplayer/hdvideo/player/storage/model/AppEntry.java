/*
 * Plain data holder pairing an ApplicationInfo with a name, a last-modified time and hidden and
 * selected flags; every field is a reference type, so each may be null.
 */
package videoplayer.hdvideo.player.storage.model;

import android.content.pm.ApplicationInfo;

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

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Boxed Boolean, so unboxing it after the empty constructor throws.
     */
    public Boolean getSelected() {
        return this.selected;
    }

    public Boolean getHidden() {
        return this.hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public AppEntry(Long lastModified, String name, Boolean hidden, Boolean selected) {
        this.lastModified = lastModified;
        this.name = name;
        this.hidden = hidden;
        this.selected = selected;
    }

    /**
     * Leaves every field null.
     */
    public AppEntry() {
    }
}
