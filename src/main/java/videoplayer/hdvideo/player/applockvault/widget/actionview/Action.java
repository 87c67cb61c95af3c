/*
 * Holds an icon as line segments in a flat float array, four floats per segment (start x, start y,
 * end x, end y) in a unit square, plus index groups in subPaths. transform scales the points in
 * place to view pixels, and mirror flips them within the current scale. Subclasses fill points in
 * their constructors. Parceling writes points and subPaths only.
 */
package videoplayer.hdvideo.player.applockvault.widget.actionview;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all ActionView-s.
 */
public class Action implements Parcelable {

    /**
     * The length must be a multiple of four, or mirror reads past the end.
     */
    protected float[] points;
    protected List<IntArrayParcel> subPaths = new ArrayList<>(3);
    /**
     * The width mirror reflects x against: 1 for unit coordinates, then the value passed to
     * transform.
     */
    protected float scale = 1;
    protected boolean transformed = false;

    /**
     * The points are scaled before they are translated, so with size 100 and hOffset 10 an x of
     * 0.5 becomes 60. The call changes the points in place and is not undone.
     */
    public void transform(float hOffset, float vOffset, float size, float scale) {
        this.scale = scale;
        this.transformed = true;
        final Matrix matrix = new Matrix();
        matrix.preScale(size, size);
        matrix.postTranslate(hOffset, vOffset);
        matrix.mapPoints(points);
    }

    public float[] getPoints() {
        return points;
    }

    public List<IntArrayParcel> getSubPaths() {
        return subPaths;
    }

    public void setSubPaths(List<IntArrayParcel> subPaths) {
        this.subPaths = subPaths;
    }

    public boolean isFilled() {
        return false;
    }

    public boolean isTransformed() {
        return transformed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(points);
        dest.writeTypedList(subPaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Action() {
    }

    /**
     * The given sub paths are copied into this action's own list, not kept as the same object.
     */
    public Action(float[] points, List<IntArrayParcel> subPaths) {
        this.points = points;
        if (subPaths != null) {
            this.subPaths.addAll(subPaths);
        }
    }

    /**
     * With scale 1, x 0.2 becomes 0.8, and each segment's start and end are then swapped.
     */
    public void mirror() {
        for (int i = 0; i < points.length; i += 2) {
            points[i] = scale - points[i];
        }
        for (int i = 0; i < points.length; i += 4) {
            float px = points[i], py = points[i + 1];
            points[i + 0] = points[i + 2];
            points[i + 1] = points[i + 3];
            points[i + 2] = px;
            points[i + 3] = py;
        }
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {

        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Only points and subPaths are restored, so scale goes back to 1 and transformed to false.
     */
    private Action(Parcel in) {
        points = in.createFloatArray();
        in.readTypedList(subPaths, IntArrayParcel.CREATOR);
    }
}
