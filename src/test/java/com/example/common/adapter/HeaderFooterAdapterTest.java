/*
 * Checks that HeaderFooterAdapter wraps an inner adapter with header views first, the inner items
 * next and footer views last. The order holds for positions, for the view types it reports and for
 * the spans a grid gives each row. A real RecyclerView with a three-column GridLayoutManager is
 * attached to an activity and laid out. That way findViewByPosition returns the views the wrapper
 * actually placed.
 */
package com.example.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    /** Four items of view type 7, each a text "item <position>". */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemViewType(int position) {
            // The fixed type 7 lets the test tell wrapped items apart from the types the wrapper
            // assigns to headers and footers.
            return 7;
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }

    @Test
    public void headersThenItemsThenFootersInAGrid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Three spans per row, so a full-width header or footer shows as span size 3 and each item
        // as 1.
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new Items());
        TextView banner = new TextView(activity), tabs = new TextView(activity), more = new TextView(activity);
        adapter.addHeaderView(banner);
        adapter.addHeaderView(tabs);
        adapter.addFootView(more);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout pass on the main looper; without it findViewByPosition would
        // find no views.
        shadowOf(Looper.getMainLooper()).idle();

        // Two headers, four items and one footer give 2 + 4 + 1 = 7.
        assertEquals(7, adapter.getItemCount());
        // Headers get types counting up from 100000 in the order they were added, the footer gets
        // 200000, and wrapped items keep their own type 7.
        int[] types = {100000, 100001, 7, 7, 7, 7, 200000};
        // Headers and the footer fill a whole row of 3, while the four items take 1 each: one full
        // row of three, then one cell of the next row.
        int[] spans = {3, 3, 1, 1, 1, 1, 3};
        for (int i = 0; i < 7; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
            assertEquals(spans[i], grid.getSpanSizeLookup().getSpanSize(i));
        }
        assertSame(banner, grid.findViewByPosition(0));
        assertSame(tabs, grid.findViewByPosition(1));
        // Adapter position 2 is inner position 0 because two headers come before it, and position
        // 5 is inner position 3.
        assertEquals("item 0", ((TextView) grid.findViewByPosition(2)).getText().toString());
        assertEquals("item 3", ((TextView) grid.findViewByPosition(5)).getText().toString());
        assertSame(more, grid.findViewByPosition(6));
    }
}
