package videoplayer.hdvideo.player.applockvault.widget.actionview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import videoplayer.hdvideo.player.R;

/**
 * A View for rendering an Action and switching between Actions with an animated transition.
 */
public class ActionView extends View {

    // Animation related. Could be controlled by the user.
    private long animationDuration = 340;
    /**
     * Actions can only be transformed once the size is known. Until onSizeChanged sets this, a
     * requested animation is deferred through pendingStart.
     */
    private boolean sized = false;
    private boolean pendingStart = false;
    // Animation related. Should be controlled only internally.
    private Action action, previousAction;
    // Used for temporary calculations.
    private Action tempAction = new Action(new float[4 * 3], null);
    private Path path;
    private Paint paint;
    // Initial sizes and states.
    private float centerX;
    private float centerY;
    private int color;
    private int padding;
    private int minSize;
    private float iconSize;
    private float strokeWidth;
    private float selectedStrokeWidth;

    // The progress of the current animation.
    private float animationProgress;

    // Direction of the rotation of the current animation.
    private int direction = 0;


    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());

        selectedStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());

        path = new Path();

        // Color and line thickness initial settings.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xDDFFFFFF);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Without XML attributes no initial action is set, and onDraw draws nothing until
        // setAction is called.
        if (attrs == null) {
            return;
        }

        // Initialize the custom attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionView);
        // Index 1 is the color and index 0 the action code. Both follow the order of the
        // ActionView styleable.
        final int color = a.getColor(1, 0xDDFFFFFF);
        final int action = a.getInt(0, 0);
        a.recycle();

        paint.setColor(color);
        // The default action code 0 gives a MenuAction. An unknown code yields null, which
        // setAction ignores.
        setAction(createAction(action));
    }

    /**
     * Induces an animated transition from the current Action to the new Action with particular direction of rotation.
     */
    public void setActionWithDirection(Action action, int direction) {
        // Input param = animate transition from old to new action
        setActionInternal(action, true, direction);
    }

    /**
     * Induces an animated transition from the current Action to the new Action.
     */
    public void setAction(Action action) {
        // Input param = animate transition from old to new action
        setActionInternal(action, true, 0);
    }

    public void setAnimationDuration(long durationMs) {
        this.animationDuration = durationMs;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        ViewInvalidator.postInvalidate(this);
    }

    public Action getAction() {
        return action;
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    /**
     * ObjectAnimator in startStartAnimation drives the "animationProgress" property through this
     * setter, so it must keep this name.
     */
    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
        ViewInvalidator.postInvalidate(this);

    }

    /**
     * Transforms the points and values of each one of the actions. This should only happen once the View is given size and position through View callbacks onSizeChanged(...).
     */
    private void transformActions() {
        // transform maps points in place, so it runs at most once per action; a second run would
        // scale the pixels again.
        if (action != null && !action.isTransformed()) {
            action.transform(padding, padding, iconSize, minSize);
        }
        if (previousAction != null && !previousAction.isTransformed()) {
            previousAction.transform(padding, padding, iconSize, minSize);
        }
    }

    /**
     * @param action        The Action to switch to.
     * @param animate       Should the switch be animated.
     * @param rotationDirec Direction of the animation.
     */
    private void setActionInternal(Action action, boolean animate, int rotationDirec) {
        if (action == null) {
            return;
        }

        // The direction is stored even when the call returns early because the action class is
        // unchanged.
        direction = rotationDirec;

        // Simply set the action if none exists.
        if (this.action == null) {
            // The first action is mirrored and shown at full progress with no animation. It is
            // transformed here if the view already has its size, else in onSizeChanged.
            this.action = action;
            this.action.mirror();
            if (sized) {
                transformActions();
            }
            animationProgress = 1f;
            ViewInvalidator.postInvalidate(this);

            return;
        }

        // Only the class is compared, so passing a new instance of the current action type does
        // nothing.
        if (this.action.getClass().equals(action.getClass())) {
            // Same as the exiting one.
            return;
        }

        previousAction = this.action;
        this.action = action;

        if (animate) {
            animationProgress = 0;
            // Before the first size, the animation waits in pendingStart and starts from
            // onSizeChanged.
            if (sized) {
                startStartAnimation();
            } else {
                pendingStart = true;
            }
        } else {
            animationProgress = 1f;
            ViewInvalidator.postInvalidate(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (action == null) {
            return;
        }

        if (previousAction == null) {
            buildPath(action);
        } else {
            // This is linear blending. With progress 0.25, a point at 0.2 before and 0.8 after is
            // drawn at 0.35. The canvas also rotates up to 180 degrees as progress grows,
            // clockwise when direction is 0.
            final float mirroredProgress = 1f - animationProgress;
            final float[] sourcePoints = action.getPoints();
            final float[] prevPoints = previousAction.getPoints();
            final float[] targetPoints = tempAction.getPoints();
            // Both actions need at least the 12 floats held by tempAction.
            for (int i = 0; i < targetPoints.length; i++) {
                targetPoints[i] = sourcePoints[i] * animationProgress + prevPoints[i] * mirroredProgress;
            }
            buildPath(tempAction);
        }

        if (action.isFilled()) {
            paint.setStrokeWidth(selectedStrokeWidth);
        } else {
            paint.setStrokeWidth(strokeWidth);
        }

        // Rotate depending on the direction of the animation.
        canvas.rotate((direction == 0 ? 180 : -180) * animationProgress, centerX, centerY);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        color = savedState.color;
        paint.setColor(color);
        // The transformed flag is not parcelled, so the restored points stay in unit space until
        // the next onSizeChanged. previousAction stays null, so only this action is drawn.
        action = savedState.action;

        // Don't animate if restoring the state.
        animationProgress = 1f;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.action = action;
        // The paint's colour, so a colour from XML or the default is kept as well as setColor's.
        ss.color = paint.getColor();

        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division: a width of 101 gives a centerX of 50.
        centerX = w / 2;
        centerY = h / 2;

        // Left padding is used as both the horizontal and the vertical offset.
        padding = getPaddingLeft();
        minSize = Math.min(w, h);
        // For 48x40 with padding 4: minSize is 40 and iconSize is 32.
        iconSize = Math.min(w, h) - (padding * 2);

        sized = true;

        transformActions();

        if (pendingStart) {
            pendingStart = false;
            startStartAnimation();
        }
    }

    private void buildPath(Action action) {
        path.reset();
        final float[] p = action.getPoints();

        // Build a regular or a filled path by adding the line parts separately.
        if (animationProgress > 0.95f && !action.getSubPaths().isEmpty()) {
            // Sub paths are displayed if they exist and the animation has almost ended.
            for (IntArrayParcel indexes : action.getSubPaths()) {
                // First line of the fill path.
                path.moveTo(p[indexes.getFirstValue() + 0], p[indexes.getFirstValue() + 1]);
                // Values are offsets into p. The first segment starts the outline, and each
                // further segment is joined to it with lineTo.
                path.lineTo(p[indexes.getFirstValue() + 2], p[indexes.getFirstValue() + 3]);
                // All additional lines after the first.
                for (int i = 1; i < indexes.values.length; i++) {
                    path.lineTo(p[indexes.values[i] + 0], p[indexes.values[i] + 1]);
                    path.lineTo(p[indexes.values[i] + 2], p[indexes.values[i] + 3]);
                }
            }
        } else {
            // Regular path.
            for (int i = 0; i < p.length; i += 4) {
                // Each group of four floats is a separate segment (x1, y1, x2, y2).
                path.moveTo(p[i + 0], p[i + 1]);
                path.lineTo(p[i + 2], p[i + 3]);
            }
        }
    }

    private void startStartAnimation() {
        // mirror reflects across scale. The previous action is already transformed, so it flips in
        // pixels across minSize. The new one is still in unit space and flips across 1 before
        // transformActions maps it.
        previousAction.mirror();
        action.mirror();

        transformActions();
        // tempAction shares the new action's sub-path list, so the fill appears on the blended
        // points near the end of the animation.
        this.tempAction.setSubPaths(action.getSubPaths());
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "animationProgress", 0f, 1f);
        animator.setInterpolator(Interpolators.getInterpolator());
        animator.setDuration(animationDuration).start();
    }

    /**
     * Codes match the XML action attribute. Any other value returns null.
     */
    private Action createAction(int action) {
        switch (action) {
            case 0:
                return new MenuAction();
            case 1:
                return new BackArrowAction();
            case 2:
                return new CloseAction();
            case 3:
                return new CrossLinesAnimation();
            case 4:
                return new CenterDotsAnimation();
            default:
                return null;
        }
    }

    static class SavedState extends BaseSavedState {
        int color;
        Action action;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order here must match the read order in SavedState(Parcel).
            out.writeParcelable(action, 0);
            out.writeInt(color);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel in) {
            super(in);
            action = in.readParcelable(SavedState.class.getClassLoader());
            color = in.readInt();
        }
    }
}
