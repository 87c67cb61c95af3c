/*
 * Holds strings that describe one app entry, with a plain setter for each public field, so values
 * can be set either directly or through the setters. Fields stay null until set.
 */
package videoplayer.hdvideo.player;

public class AppItem {
	public String title;

	public String subtitle;

	public String lockType;

	public String iconPath;

	public String author;

	public String url;

	public String version;

	public String description;

	public String size;

	public AppItem() {
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Sets lockType.
	 */
	public void setLockType(String lockType) {
		this.lockType = lockType;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Empty hooks: onReady and onDismiss do nothing here and act only if a subclass overrides
	 * them, receiving the app path.
	 */
	public void onReady(String appPath) {

	};

	public void onDismiss(String appPath) {

	};
}
