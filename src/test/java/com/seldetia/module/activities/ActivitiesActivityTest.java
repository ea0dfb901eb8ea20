/*
 * Checks the activities list: its first page of ten rows, and that rows span the list's width. It
 * also checks that the pull-to-refresh header and the load-more footer each start on a pull and
 * stop within two seconds of simulated time.
 */
package com.seldetia.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivitiesActivityTest extends AppTest {
    @Test
    public void rowsShowAndBothSpinnersEnd() throws Exception {
        ActivitiesActivity activity = Robolectric.setupActivity(ActivitiesActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        View refresh = activity.findViewById(R.id.srl);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("【有奖活动】#一句话证明你是做安全评价的", ((TextView) Screens.row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(list.getWidth(), Screens.row(list, 0).getWidth());

        // A 300 px downward drag starts the refresh; advancing the clock 2000 ms lets it finish.
        Screens.pull(refresh, 300);
        assertTrue(Screens.spinning(refresh, 0));
        Screens.advance(2000);
        assertFalse(Screens.spinning(refresh, 0));
        Screens.loadMore(refresh, list);
        assertTrue(Screens.spinning(refresh, 1));
        Screens.advance(2000);
        assertFalse(Screens.spinning(refresh, 1));
    }
}
