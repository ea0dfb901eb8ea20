/*
 * Checks the main home page: a three-slide banner and a news list of row variants with paging.
 * Refresh resets the list to its first ten items, while load-more appends ten and then a short
 * page of five that ends paging. The list's row 0 holds the banner, so list row n shows listData
 * item n - 1. Failure tests stop the server to show that a failed load-more can be retried and
 * that a failed refresh keeps the data and still stops the spinner.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.bean.BannerData;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.webactivity.WebViewActivity;
import com.seldetia.module.webwork.WebWorkActivity;
import com.youth.banner.Banner;

import stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FragmentMainPageTest extends AppTest {
    EnterActivity activity;
    /**
     * Filled in inside open()'s wait condition, so the other tests can use it directly after
     * open() returns.
     */
    FragmentMainPage page;

    FragmentMainPage open() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        // The assignment sits inside the condition so page always holds the fragment that met it:
        // ten list items and three banners.
        waitFor(() -> (page = Screens.fragment(activity, FragmentMainPage.class)) != null
                && page.listData.size() == 10 && page.bannerData.size() == 3);
        settle();
        return page;
    }

    @Test
    public void bannerPlaysAndOpensItsPage() throws Exception {
        Banner banner = open().getView().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its slide pager; after 3000 ms of autoplay it has moved from
        // slide 0 to slide 1.
        ViewPager slides = (ViewPager) banner.getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        assertNotNull(((ImageView) slides.getChildAt(0)).getDrawable());
        Screens.advance(3000);
        assertEquals(1, slides.getCurrentItem());

        // Clicking a slide opens the web screen with that slide's data as a serializable extra.
        slides.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        BannerData data = (BannerData) started.getSerializableExtra("banner");
        assertEquals("风险分级管控实务", data.getOldName());
        assertTrue(data.getLinkURL().endsWith("/web/work/107"));
    }

    @Test
    public void listShowsRowVariantsPagesAndOpensTheDetail() throws Exception {
        RecyclerView list = open().getView().findViewById(R.id.rv);
        View refresh = page.getView().findViewById(R.id.srl);
        assertEquals("全国安全生产月活动正式启动", page.listData.get(0).getTitle());
        // Row 1 shows listData item 0, which has three images, so the news layout shows the
        // extra-images block.
        View news = Screens.row(list, 1);
        assertEquals(View.VISIBLE, news.findViewById(R.id.llNews).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.llNewsMore).getVisibility());
        assertEquals("行业新闻 · 资讯", ((TextView) news.findViewById(R.id.tvTip)).getText().toString());
        // Removing one image from item 0 and rebinding row 1 moves it to the two-image form, which
        // hides llNewsMore.
        page.listData.get(0).getImage().remove(2);
        list.getAdapter().notifyItemChanged(1);
        View twoImages = Screens.row(list, 1);
        assertEquals(View.VISIBLE, twoImages.findViewById(R.id.imgNewsOne).getVisibility());
        assertEquals(View.GONE, twoImages.findViewById(R.id.llNewsMore).getVisibility());
        View one = Screens.row(list, 2);
        assertEquals(View.VISIBLE, one.findViewById(R.id.rlPicOne).getVisibility());
        assertEquals("安全评价报告编写的十个常见问题", ((TextView) one.findViewById(R.id.tvTitleOne)).getText().toString());
        View three = Screens.row(list, 7);
        assertEquals(View.VISIBLE, three.findViewById(R.id.rlPicMore).getVisibility());
        // Advancing lets layout run, so the three-image thumbnail has real size and must be
        // square.
        Screens.advance(100);
        View thumb = three.findViewById(R.id.imgPicMore1);
        assertEquals(thumb.getWidth(), thumb.getHeight());

        Screens.loadMore(refresh, list);
        // Spinner index 1 is the load-more footer and index 0 is the pull-to-refresh header.
        assertTrue(Screens.spinning(refresh, 1));
        waitFor(() -> page.listData.size() == 20);
        Screens.advance(500);
        assertFalse(Screens.spinning(refresh, 1));
        // A full page of ten must not show the no-more-data toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Screens.loadMore(refresh, list);
        // The second load-more returns only five items, giving 25 in all, and that short page
        // raises the no-more-data toast.
        waitFor(() -> page.listData.size() == 25);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.listData.get(12).getFlag());
        // Row 13 shows listData item 12, whose flag is 0, so the no-picture layout is used.
        View none = Screens.row(list, 13);
        assertEquals(View.VISIBLE, none.findViewById(R.id.rlPicNone).getVisibility());

        // Binding row 0 first brings the list to its top, where a pull can start a refresh.
        Screens.row(list, 0);
        Screens.pull(refresh, 300);
        assertTrue(Screens.spinning(refresh, 0));
        // A refresh replaces the 25 items with a fresh first page of ten.
        waitFor(() -> page.listData.size() == 10);
        Screens.advance(500);
        assertFalse(Screens.spinning(refresh, 0));

        // Row 2 shows item 1, so the detail screen gets that item's ID and index 1.
        Screens.row(list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebWorkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("106", started.getStringExtra("ID"));
        assertEquals(1, started.getIntExtra("index", -1));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        RecyclerView list = open().getView().findViewById(R.id.rv);
        View refresh = page.getView().findViewById(R.id.srl);
        int port = server.getPort();
        server.stop();
        Screens.loadMore(refresh, list);
        waitFor(() -> ShadowToast.showedToast("网络异常 errorCode = -1"));
        Screens.advance(500);
        server = StubServer.start(port);
        Screens.loadMore(refresh, list);
        // The retried load-more must fetch the missed page once, giving exactly 20 items rather
        // than skipping or repeating a page.
        waitFor(() -> page.listData.size() > 10);
        assertEquals(20, page.listData.size());
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerWithAMessage() throws Exception {
        View refresh = open().getView().findViewById(R.id.srl);
        server.stop();
        Screens.pull(refresh, 300);
        waitFor(() -> ShadowToast.showedToast("网络异常 errorCode = -1"));
        Screens.advance(500);
        assertFalse(Screens.spinning(refresh, 0));
        // A failed refresh must leave the ten items already shown in place.
        assertEquals(10, page.listData.size());
    }
}
