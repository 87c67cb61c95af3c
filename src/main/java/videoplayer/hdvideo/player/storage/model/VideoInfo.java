package videoplayer.hdvideo.player.storage.model;

import videoplayer.hdvideo.player.video_player_util.DurationUtil;

public class VideoInfo {
    private Long dateTaken;
    private Long duration;
    private String durationText;
    private String filename;
    private String folderName;
    private Integer kind;
    private String mimeType;
    private String path;
    /**
     * This is a primitive, so it reads 0 until setPosition is called, unlike the boxed fields,
     * which start null.
     */
    private int position;
    private Long size;
    private String thumbnailPath;
    private String title;
    private Long videoId;

    public void setVideoId(Long l) {
        this.videoId = l;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public Integer getKind() {
        return this.kind;
    }

    public String getDurationText() {
        return this.durationText;
    }

    public Long getDateTaken() {
        return this.dateTaken;
    }

    /**
     * Computed from the file at path on each call, separately from the stored duration field.
     */
    public long getDurationMillis() {
        return DurationUtil.getDuration(getPath());
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public String getMimeType() {
        return this.mimeType;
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
     * Twelve positional arguments: id, kind, title, filename, folderName, mimeType, durationText,
     * thumbnailPath, dateTaken, path, size, duration.
     */
    public VideoInfo(Long l, Integer num, String str, String str2, String str3, String str4, String str5, String str6, Long l2, String str7, Long l3, Long l4) {
        this.videoId = l;
        this.kind = num;
        this.title = str;
        this.filename = str2;
        this.folderName = str3;
        this.mimeType = str4;
        this.durationText = str5;
        this.thumbnailPath = str6;
        this.dateTaken = l2;
        this.path = str7;
        this.size = l3;
        this.duration = l4;
    }

    public VideoInfo() {
    }

    /**
     * Returns DurationUtil's formatted value for the given string and uses no fields of this
     * object.
     */
    public String toHiddenPath(String str) {
        return DurationUtil.getFormattedDuration(str);
    }

    public void setPosition(int i) {
        this.position = i;
    }
}
