/*
 * Carries an int array through an Android Parcel: writeToParcel writes the one array and CREATOR
 * reads it back with createIntArray, so both sides must keep that single-array layout.
 */
package videoplayer.hdvideo.player.applockvault.widget.actionview;

import android.os.Parcel;
import android.os.Parcelable;

public class IntArrayParcel implements Parcelable {
    public static final Creator<IntArrayParcel> CREATOR = new Creator<IntArrayParcel>() {
        public IntArrayParcel createFromParcel(Parcel parcel) {
            return new IntArrayParcel(parcel);
        }

        public IntArrayParcel[] newArray(int i) {
            return new IntArrayParcel[i];
        }
    };
    public int[] values;

    public int describeContents() {
        return 0;
    }

    /**
     * Needs at least one value; an empty or null array throws.
     */
    public int getFirstValue() {
        return this.values[0];
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeIntArray(this.values);
    }

    /**
     * IntArrayParcel(7, 9) stores {7, 9}; the array is kept as passed.
     */
    public IntArrayParcel(int... iArr) {
        this.values = iArr;
    }

    private IntArrayParcel(Parcel parcel) {
        this.values = parcel.createIntArray();
    }
}
