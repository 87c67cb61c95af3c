/*
 * Stand-in for the base file entity of the com.vincent.filepicker picker, which no registry
 * serves: one picked file as MediaStore describes it.
 */
package com.vincent.filepicker.m.c;

public class f_2 {
    protected long id;
    protected String name;
    protected String path;
    protected String displayName;
    protected String bucketId;
    protected String bucketName;
    protected String mimeType;
    protected long date;
    protected long size;

    public f_2(long id, String name, String path, String displayName, String bucketId,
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
    public long f() {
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
    public String a() {
        return bucketId;
    }

    /** Bucket (folder) name. */
    public String b() {
        return bucketName;
    }

    /** Mime type. */
    public String g() {
        return mimeType;
    }

    /** Date taken. */
    public long j() {
        return date;
    }

    /** Size in bytes. */
    public long h() {
        return size;
    }
}
