/*
 * Data holder for one video entry: identifiers, names, paths, size, MIME type, dates and a list
 * position. Duration is not stored; DurationUtil computes it from the path on each call. Every
 * field but position is boxed or a reference and stays null with the empty constructor, while
 * position defaults to 0.
 */
package videoplayer.hdvideo.player.storage.model;

import videoplayer.hdvideo.player.video_player_util.DurationUtil;

public class VideoInfo {
    private Long dateTaken;
    private Long moveDate;
    private String displayName;
    private String bucketId;
    private String folderName;
    private Integer groupId;
    private String originalPath;
    private String path;
    /**
     * Neither constructor sets this; only setPosition changes it.
     */
    private int position;
    private Long size;
    private String mimeType;
    private String title;
    private Long videoId;

    /**
     * videoId and position are the only fields with setters.
     */
    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Long getDateTaken() {
        return this.dateTaken;
    }

    /**
     * Calls DurationUtil with the current path every time, so nothing is cached here.
     */
    public long getDurationMillis() {
        return DurationUtil.getDuration(getPath());
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public Long getMoveDate() {
        return this.moveDate;
    }

    public String getPath() {
        return this.path;
    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    public int getPosition() {
        return this.position;
    }

    public Long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Twelve positional arguments: id, groupId, title, bucketId, folderName, originalPath,
     * displayName, mimeType, dateTaken, path, size, moveDate.
     */
    public VideoInfo(Long videoId, Integer groupId, String title, String bucketId, String folderName, String originalPath, String displayName, String mimeType, Long dateTaken, String path, Long size, Long moveDate) {
        this.videoId = videoId;
        this.groupId = groupId;
        this.title = title;
        this.bucketId = bucketId;
        this.folderName = folderName;
        this.originalPath = originalPath;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.path = path;
        this.size = size;
        this.moveDate = moveDate;
    }

    public VideoInfo() {
    }

    /**
     * Uses no field of this object; it only forwards the given string to DurationUtil.
     */
    public String formatDuration(String millis) {
        return DurationUtil.getFormattedDuration(millis);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
