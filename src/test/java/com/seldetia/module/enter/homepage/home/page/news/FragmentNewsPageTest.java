/*
 * Checks a category page of the home pager. Opening pager position 2 must list six works that all
 * share one category. Because six is less than a full page, the first load-more ends paging with
 * the no-more-data toast and adds nothing. With the server stopped, a refresh still ends its
 * spinner and leaves the rows in place, and a row tap still opens the detail screen.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.webwork.WebWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FragmentNewsPageTest extends AppTest {
    @Test
    public void categoryPageListsItsWorksAndEndsOnAShortPage() throws Exception {
        EnterActivity activity = Robolectric.setupActivity(EnterActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(2);
        // A one-slot array lets the wait lambda store the fragment it found while the holder
        // variable stays effectively final.
        FragmentNewsPage[] page = new FragmentNewsPage[1];
        // instantiateItem returns the fragment the adapter has already made for position 2, so the
        // test can wait on that page's own items.
        waitFor(() -> (page[0] = (FragmentNewsPage) pager.getAdapter().instantiateItem(pager, 2)).items.size() == 6);
        settle();
        RecyclerView list = page[0].getView().findViewById(R.id.rv);
        View refresh = page[0].getView().findViewById(R.id.srl);
        for (int i = 0; i < 6; i++) assertEquals("安全评价", page[0].items.get(i).getCatname());
        // Unlike the main page, this list has no header row, so row 0 shows item 0.
        assertEquals("安全评价报告编写的十个常见问题", ((TextView) Screens.row(list, 0).findViewById(R.id.tvTitleOne)).getText().toString());

        Screens.loadMore(refresh, list);
        waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        Screens.advance(500);
        assertFalse(Screens.spinning(refresh, 1));
        assertEquals(6, page[0].items.size());
        server.stop();
        Screens.row(list, 0);
        Screens.pull(refresh, 300);
        waitFor(() -> ShadowToast.showedToast("网络异常 errorCode = -1"));
        Screens.advance(500);
        // After the failed refresh the spinner must still stop, which is the only state checked
        // here.
        assertFalse(Screens.spinning(refresh, 0));

        // Row 0 stays clickable after the failure and opens the detail screen for its ID.
        Screens.row(list, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebWorkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("106", started.getStringExtra("ID"));
        assertTrue(started.hasExtra("index"));
    }
}
