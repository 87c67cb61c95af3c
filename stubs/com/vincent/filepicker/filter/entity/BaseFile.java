/*
 * Stand-in for the base file entity of the com.vincent.filepicker picker, which no registry
 * serves: one picked file as MediaStore describes it.
 */
package com.vincent.filepicker.filter.entity;

public class BaseFile {
    protected long id;
    protected String name;
    protected String path;
    protected String displayName;
    protected String bucketId;
    protected String bucketName;
    protected String mimeType;
    protected long date;
    protected long size;

    public BaseFile(long id, String name, String path, String displayName, String bucketId,
               String bucketName, String mimeType, long date, long size) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.displayName = displayName;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.mimeType = mimeType;
        this.date = date;
        this.size = size;
    }

    /** MediaStore _id. */
    public long getId() {
        return id;
    }

    /** Title. */
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** Display name with extension. */
    public String getDisplayName() {
        return displayName;
    }

    /** Bucket id. */
    public String getBucketId() {
        return bucketId;
    }

    /** Bucket (folder) name. */
    public String getBucketName() {
        return bucketName;
    }

    /** Mime type. */
    public String getMimeType() {
        return mimeType;
    }

    /** Date taken. */
    public long getDate() {
        return date;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }
}
