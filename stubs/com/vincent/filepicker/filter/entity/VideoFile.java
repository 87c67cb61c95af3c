/*
 * Stand-in for the picker's video entity of com.vincent.filepicker, which no registry serves:
 * a picked video that travels back to the caller in the result intent.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels the nine MediaStore fields in constructor order; unlike the library's VideoFile, it has
 * no duration or thumbnail.
 */
public class VideoFile extends BaseFile implements Parcelable {
    public VideoFile(long id, String name, String path, String displayName, String bucketId,
                     String bucketName, String mimeType, long date, long size) {
        super(id, name, path, displayName, bucketId, bucketName, mimeType, date, size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeString(mimeType);
        dest.writeLong(date);
        dest.writeLong(size);
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readLong(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
