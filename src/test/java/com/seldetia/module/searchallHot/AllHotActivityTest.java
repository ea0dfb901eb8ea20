/*
 * Follows the hot-word flow from the search screen into the ranked list and back. The ranked list,
 * built from the intent the search screen started, shows all twelve words numbered from 1. Picking
 * one starts a search for that word, which fills the input and leaves the history empty.
 */
package com.seldetia.module.searchallHot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllHotActivityTest extends AppTest {
    @Test
    public void rankedWordsOpenTheirSearch() throws Exception {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        waitFor(() -> ((GridView) search.findViewById(R.id.gvHot)).getCount() == 10);
        search.findViewById(R.id.tvAllHot).performClick();
        // The ranked screen is built from the intent that SearchActivity started, so its rows come
        // from that intent.
        AllHotActivity all = Robolectric.buildActivity(AllHotActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = all.findViewById(R.id.lv);
        assertEquals(12, list.getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tvSort);
        assertEquals("1.", first.getText().toString());
        // The rank label for position 0 reads 1. and is drawn in #FF443F.
        assertEquals(Color.parseColor("#FF443F"), first.getCurrentTextColor());
        TextView fourth = list.getAdapter().getView(3, null, list).findViewById(R.id.tvContent);
        assertEquals("环境监测", fourth.getText().toString());

        // Row 2 passes its word back in a word extra, and a SearchActivity started with that
        // intent runs the search at once.
        list.performItemClick(null, 2, 2);
        Intent word = shadowOf(all).getNextStartedActivity();
        assertEquals("应急预案", word.getStringExtra("word"));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, word).setup().get();
        ListView found = again.findViewById(R.id.lv);
        waitFor(() -> found.getCount() == 1);
        assertEquals("应急预案", ((TextView) again.findViewById(R.id.etSearch)).getText().toString());
        assertEquals(0, ((ListView) again.findViewById(R.id.lvHistory)).getCount());

        // cvLeft finishes the screen.
        all.findViewById(R.id.cvLeft).performClick();
        assertTrue(all.isFinishing());
    }
}
