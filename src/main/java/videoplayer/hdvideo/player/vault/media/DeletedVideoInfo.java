package videoplayer.hdvideo.player.vault.media;

/**
 * What is left of a hidden video once its file and row are gone; its id names the MediaStore rows
 * to remove.
 */
public class DeletedVideoInfo {
    private final int id;
    private final String title;
    private final String bucketId;
    private final String bucketName;
    private final String displayName;
    private final String mimeType;
    private final String path;
    private final long size;
    private final long dateTaken;

    public DeletedVideoInfo(int id, String title, String bucketId, String bucketName, String displayName,
                            String mimeType, String path, long size, long dateTaken) {
        this.id = id;
        this.title = title;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    public int getId() {
        return id;
    }
}
