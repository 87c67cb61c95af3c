/*
 * Routes clicks and long clicks on RecyclerView rows to listeners that receive the row's adapter
 * position. The instance is stored as a tag on the RecyclerView, so from() returns the same object
 * for the same view. A child-attach listener installs the shared forwarders on each row as it
 * attaches to the window. Each forwarder looks up that row's ViewHolder at click time. Rows
 * already attached when a listener is set do not get the forwarder until they attach again.
 */
package videoplayer.hdvideo.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private View.OnClickListener clickForwarder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the adapter
                // changed and layout has not run yet; the listener receives that value unchanged.
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickForwarder = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // The listener's return value tells the view whether the long click was consumed;
                // with no listener, false lets the event continue.
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickForwarder);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickForwarder);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Keying this object on the view lets later from() calls reuse it instead of adding a
        // second attach listener.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    /**
     * Returns this so the call can be chained after from().
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
