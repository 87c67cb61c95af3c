/*
 * Extends ExpandableListView so that it estimates its vertical scroll offset in pixels, which a
 * list does not report, and passes that offset and a drag state to ObservableScrollViewCallbacks.
 * An internal OnScrollListener forwards each event to any caller-set listener and then calls
 * updateScrollPosition, which adds or subtracts the heights of rows that scroll past the top, read
 * from a per-position height cache. Touch handling sets the first-scroll and dragging flags, and
 * during a move that would go above the top it offers the gesture to a parent view group. The
 * offset fields and the height cache are written to and read from a SavedState.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.ObservableFolderList;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * ExpandableListView that keeps its own vertical scroll offset and reports it, with the drag
 * state, to the ObservableScrollViewCallbacks. When a drag reaches the top, it can offer the gesture to a parent
 * view group.
 */
public class ObservableExpandableListView extends ExpandableListView
        implements Scrollable {

    // Fields that should be saved onSaveInstanceState
    private int lastFirstVisiblePosition;
    /**
     * Height of the row that was first visible at the previous update; -1 until one is measured.
     */
    private int previousChildHeight = -1;
    /**
     * Total height of the rows above the current first visible row, as built up by
     * updateScrollPosition.
     */
    private int accumulatedScrollY;
    private int previousScrollY;
    private int currentScrollY;

    // Fields that don't need to be saved onSaveInstanceState
    private ObservableScrollViewCallbacks callbacks;
    /**
     * Stays null until the first offset update, and that value is what an early up or cancel
     * reports.
     */
    private ScrollState scrollDirection;
    /**
     * Last measured height of each row, keyed by adapter position.
     */
    private SparseIntArray childHeights;
    /**
     * Both are set on ACTION_DOWN; firstScroll is cleared after one onScrollChanged and dragging
     * on up or cancel.
     */
    private boolean firstScroll;
    private boolean dragging;
    private AbsListView.OnScrollListener externalScrollListener;
    /**
     * Stays installed on the superclass so the offset is tracked whatever listener a caller sets.
     */
    private AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (externalScrollListener != null) {
                externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updateScrollPosition();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }
    };


    /**
     * Holds the previous move event so each move can measure its own vertical step.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Once the parent has taken the gesture, later moves in it skip this list until up or cancel.
     */
    private boolean touchIntercepted;
    private ViewGroup touchInterceptionViewGroup;

    public ObservableExpandableListView(Context context) {
        super(context);
        init();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    public int getCurrentScrollY() {
        return currentScrollY;
    }

    /**
     * Only marks the start of a gesture and tells the callbacks; whether to intercept is left to
     * the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (callbacks != null)
        {
            final int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN)
            {
                this.dragging = true;
                this.firstScroll = true;
                this.callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * The state must be a SavedState made by onSaveInstanceState, or the cast throws.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        lastFirstVisiblePosition = ss.lastFirstVisiblePosition;
        previousChildHeight = ss.previousChildHeight;
        accumulatedScrollY = ss.accumulatedScrollY;
        previousScrollY = ss.previousScrollY;
        currentScrollY = ss.currentScrollY;
        childHeights = ss.childHeights;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.lastFirstVisiblePosition = lastFirstVisiblePosition;
        ss.previousChildHeight = previousChildHeight;
        ss.accumulatedScrollY = accumulatedScrollY;
        ss.previousScrollY = previousScrollY;
        ss.currentScrollY = currentScrollY;
        ss.childHeights = childHeights;
        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastTouchEvent == null) {
                        lastTouchEvent = ev;
                    }
                    // diff is positive when the finger moves down; on the first move
                    // lastTouchEvent is this event itself, so diff is 0.
                    float diff = ev.getY() - lastTouchEvent.getY();
                    lastTouchEvent = MotionEvent.obtainNoHistory(ev);
                    // True when the move would go past the top: with scrollY 10 and a finger step
                    // of 15 down, 10 - 15 = -5.
                    if (getCurrentScrollY() - diff <= 0) {
                        if (!touchIntercepted) {
                            ViewGroup parent;
                            if (touchInterceptionViewGroup == null) {
                                parent = (ViewGroup) getParent();
                            } else {
                                parent = touchInterceptionViewGroup;
                            }
                            float offsetX = 0;
                            float offsetY = 0;
                            // Adds each view's left and top minus its scroll from this list up to
                            // the parent, turning the event's coordinates into the parent's; the
                            // walk stops at a null parent or at one that is not a View.
                            for (View v = this; v != null && v != parent; ) {
                                offsetX += v.getLeft() - v.getScrollX();
                                offsetY += v.getTop() - v.getScrollY();
                                try {
                                    v = (View) v.getParent();
                                } catch (ClassCastException ex) {
                                    break;
                                }
                            }
                            final MotionEvent transformedEvent = MotionEvent.obtainNoHistory(ev);
                            transformedEvent.offsetLocation(offsetX, offsetY);
                            if (parent.onInterceptTouchEvent(transformedEvent)) {
                                touchIntercepted = true;
                                // The parent is given the copy as a new ACTION_DOWN, dispatched
                                // after the current event is done, so it starts a gesture of its
                                // own; returning false keeps this list from acting on the move.
                                transformedEvent.setAction(MotionEvent.ACTION_DOWN);
                                final ViewGroup touchParent = parent;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        touchParent.dispatchTouchEvent(transformedEvent);
                                    }
                                });
                                return false;
                            }
                        } else {
                            // While the parent holds the gesture, moves at the top are not passed
                            // to the list.
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ends any handoff so the next gesture is tested again, and reports the
                    // direction of the last offset update.
                    touchIntercepted = false;
                    this.dragging = false;
                    callbacks.onUpOrCancelMotionEvent(this.scrollDirection);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The superclass listener is not replaced; internalScrollListener calls this one first and
     * then updates the offset.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Overriding this method so that we can keep the OnScrollListener object
        // to call it's methods from our onScrollListener.
        externalScrollListener = listener;
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    /**
     * Scrolls to the item at offset y, taking the first visible child's height as every item's.
     */
    @Override
    public void scrollVerticallyTo(int y) {
        View firstVisibleChild = getChildAt(0);
        if (firstVisibleChild != null && firstVisibleChild.getHeight() > 0) {
            // Every row is taken to be as tall as the first visible one, so y 450 with rows of 100
            // selects position 4.
            setSelection(y / firstVisibleChild.getHeight());
        }
    }

    /**
     * Sets the view group that is offered the touch events once the list is scrolled to the top.
     * When null, the direct parent is used.
     */
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }



    /**
     * Called by every constructor, so the height cache and the internal scroll listener exist
     * before any scroll or restore.
     */
    private void init() {
        childHeights = new SparseIntArray();
        // Register callback for scroll position.
        // In order to keep compatibility to AbsListView.OnScrollListener,
        // we can't just set AbsListView.OnScrollListener as a listener of ExpandableListView.
        // So here we use internal listener not to ignore it when setOnScrollListener is called.
        super.setOnScrollListener(internalScrollListener);

    }

    // Recomputes the vertical scroll offset and notifies the callbacks.
    private void updateScrollPosition() {
        if (callbacks != null && getChildCount() > 0) {
            int firstVisiblePosition = getFirstVisiblePosition();

            // Heights of child Views are dynamically changed, so we have to keep all children
            // heights. Performance is OK because it's calculated using primitive sparse array.
            int beforeChildIndex = firstVisiblePosition;
            int afterChildIndex = getLastVisiblePosition();
            int index = 0;
            // Refreshes cached heights for all visible positions, since getChildAt(index) is the
            // child shown at position firstVisiblePosition + index.
            for (int i = beforeChildIndex; i <= afterChildIndex; i++) {
                if (childHeights.indexOfKey(i) < 0 ||
                        getChildAt(index).getHeight() != childHeights.get(i)) {

                    childHeights.put(i, getChildAt(index).getHeight());
                }
                index++;
            }

            View firstVisibleChild = getChildAt(0);
            if (firstVisibleChild != null) {
                // Scrolling down from position 0 to 1 with row 0 at 100 px adds 100 and then
                // stores row 1's height as previousChildHeight.
                if (lastFirstVisiblePosition < firstVisiblePosition) {
                    // Scroll down.
                    int skippedChildrenHeight = 0;
                    if (firstVisiblePosition - lastFirstVisiblePosition != 1) {
                        // Positions strictly between the old and new first rows add their cached
                        // height, or the first child's height if none is cached; a jump from 1 to
                        // 4 adds rows 3 and 2.
                        for (int i = firstVisiblePosition - 1; i > lastFirstVisiblePosition; i--) {
                            if (childHeights.indexOfKey(i) > 0) {
                                skippedChildrenHeight += childHeights.get(i);
                            } else {
                                // Approximate each item's height to the first visible child.
                                // It may cause inaccurate scroll position...
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScrollY += previousChildHeight + skippedChildrenHeight;
                    previousChildHeight = firstVisibleChild.getHeight();
                } else if (firstVisiblePosition < lastFirstVisiblePosition) {
                    // Scroll up.
                    int skippedChildrenHeight = 0;
                    if (lastFirstVisiblePosition - firstVisiblePosition != 1) {
                        // Scrolling up from 4 to 2 subtracts row 3's cached height plus the height
                        // of row 2, which is now first.
                        for (int i = lastFirstVisiblePosition - 1; i > firstVisiblePosition; i--) {
                            if (childHeights.indexOfKey(i) > 0) {
                                skippedChildrenHeight += childHeights.get(i);
                            } else {
                                // Approximate each item's height to the current child.
                                // It may cause inaccurate scroll position...
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScrollY -= firstVisibleChild.getHeight() + skippedChildrenHeight;
                    previousChildHeight = firstVisibleChild.getHeight();
                } else if (firstVisiblePosition == 0) {
                    previousChildHeight = firstVisibleChild.getHeight();
                }
                if (previousChildHeight < 0) {
                    // Starts at -1 until a child height is known.
                    previousChildHeight = 0;
                }

                // The offset also counts how far the first row is hidden: accumulated 100 and a
                // top of -20 give 120.
                currentScrollY = accumulatedScrollY - firstVisibleChild.getTop();
                lastFirstVisiblePosition = firstVisiblePosition;
                callbacks.onScrollChanged(currentScrollY, firstScroll, dragging);
                if (firstScroll) {
                    firstScroll = false;
                }

                // A growing offset is reported as UP and a shrinking one as DOWN; an equal one is
                // STOP.
                if (previousScrollY < currentScrollY) {
                    scrollDirection = ScrollState.UP;
                } else if (currentScrollY < previousScrollY) {
                    scrollDirection = ScrollState.DOWN;
                } else {
                    scrollDirection = ScrollState.STOP;
                }
                previousScrollY = currentScrollY;
            }
        }
    }

    /**
     * Carries the offset fields and the height cache across a save and restore of the view.
     */
    static class SavedState extends BaseSavedState {
        int lastFirstVisiblePosition;
        int previousChildHeight = -1;
        int accumulatedScrollY;
        int previousScrollY;
        int currentScrollY;
        SparseIntArray childHeights;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the order writeToParcel writes them, and the height cache as a count
         * followed by key and value pairs.
         */
        private SavedState(Parcel in) {
            super(in);
            lastFirstVisiblePosition = in.readInt();
            previousChildHeight = in.readInt();
            accumulatedScrollY = in.readInt();
            previousScrollY = in.readInt();
            currentScrollY = in.readInt();
            childHeights = new SparseIntArray();
            int size = in.readInt();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int key = in.readInt();
                    int value = in.readInt();
                    childHeights.put(key, value);
                }
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(lastFirstVisiblePosition);
            out.writeInt(previousChildHeight);
            out.writeInt(accumulatedScrollY);
            out.writeInt(previousScrollY);
            out.writeInt(currentScrollY);
            // A null cache is written as a count of 0, which reads back as an empty cache.
            int size = childHeights == null ? 0 : childHeights.size();
            out.writeInt(size);
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    out.writeInt(childHeights.keyAt(i));
                    out.writeInt(childHeights.valueAt(i));
                }
            }
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
