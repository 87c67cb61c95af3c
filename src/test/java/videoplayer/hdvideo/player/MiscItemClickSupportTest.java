/*
 * Checks that ItemClickSupport passes each clicked item's adapter position to its listener. The
 * listener is attached before the adapter is set, and calling from again for the same RecyclerView
 * must return the same instance.
 */
package videoplayer.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiscItemClickSupportTest {

    @Test
    public void clicksOnItemsReportTheirAdapterPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final List<Integer> clicked = new ArrayList<>();
        ItemClickSupport support = ItemClickSupport.from(recyclerView)
                .setOnItemClickListener((rv, position, v) -> clicked.add(position));
        assertSame(support, ItemClickSupport.from(recyclerView));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView view = new TextView(parent.getContext());
                // -1 is MATCH_PARENT; a 50-pixel height per row keeps the three rows small enough
                // that all of them are laid out as children.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(recyclerView);
        // Idling the main looper runs the pending layout, which creates the child views counted
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, recyclerView.getChildCount());

        recyclerView.getChildAt(2).performClick();
        // Clicking the third row and then the first must record 2 then 0, in click order, so each
        // position comes from the view that was clicked.
        recyclerView.getChildAt(0).performClick();

        assertEquals(List.of(2, 0), clicked);
    }
}
