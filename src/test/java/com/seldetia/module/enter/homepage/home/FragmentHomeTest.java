/*
 * Checks that the home screen turns the title list from the server into tabs and pager pages. The
 * first title gets the main page and later titles get news pages. A menu popup lists the same
 * titles, marks the selected one and jumps the pager when an item is clicked. A second test stops
 * and restarts the server on the same port to show what happens without a network. With no cache,
 * no tabs appear and the menu opens nothing. Once titles have been fetched, they come from the
 * cache, and a cached refusal does not stop a later fetch from filling the tabs.
 */
package com.seldetia.module.enter.homepage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.example.common.bean.BaseResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.enter.homepage.home.page.mine.FragmentMainPage;
import com.seldetia.module.enter.homepage.home.page.news.FragmentNewsPage;
import com.seldetia.module.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class FragmentHomeTest extends AppTest {
    @Test
    public void titlesBecomeTabsAndThePopupJumpsToOne() throws Exception {
        EnterActivity activity = Robolectric.setupActivity(EnterActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.vp);
        // Titles arrive through a network call, so the test waits for all six tabs before it
        // checks them.
        waitFor(() -> tabs.getTabCount() == 6);
        settle();
        assertEquals(6, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("职业卫生", tabs.getTabAt(3).getText());
        // Position 0 is backed by the main page and other positions such as 3 by a news page.
        assertTrue(((AdapterHomePage) pager.getAdapter()).getItem(0) instanceof FragmentMainPage);
        assertTrue(((AdapterHomePage) pager.getAdapter()).getItem(3) instanceof FragmentNewsPage);

        TextView menu = activity.findViewById(R.id.fvMenu);
        Screens.tap(menu);
        FragmentHome home = Screens.fragment(activity, FragmentHome.class);
        assertTrue(home.menuDialog.isShowing());
        // While the popup is open the menu text switches to the up icon, and it switches back to
        // the down icon once the popup closes.
        assertEquals(activity.getString(R.string.icon_up), menu.getText().toString());
        GridView grid = home.menuDialog.getContentView().findViewById(R.id.gv);
        assertEquals(6, grid.getAdapter().getCount());
        int selected = activity.getResources().getColor(R.color.colorPrimary);
        // Only the selected title, here position 0, is drawn in the primary color.
        assertEquals(selected, ((TextView) grid.getAdapter().getView(0, null, grid)).getCurrentTextColor());
        assertFalse(selected == ((TextView) grid.getAdapter().getView(3, null, grid)).getCurrentTextColor());

        // Clicking grid item 3 must close the popup, move both the pager and the tabs to 3, and
        // move the select flag from title 0 to title 3.
        grid.performItemClick(null, 3, 3);
        settle();
        assertFalse(home.menuDialog.isShowing());
        assertEquals(activity.getString(R.string.icon_down), menu.getText().toString());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(home.titles.get(3).isSelect());
        assertFalse(home.titles.get(0).isSelect());
    }

    @Test
    public void titlesComeFromTheCacheWhenTheServerIsGone() throws Exception {
        int port = server.getPort();
        server.stop();
        // With the server stopped and nothing cached, the error toast appears and no tabs are
        // built.
        EnterActivity offline = Robolectric.setupActivity(EnterActivity.class);
        waitFor(() -> ShadowToast.showedToast("网络异常 errorCode = -1"));
        assertEquals(0, ((TabLayout) offline.findViewById(R.id.tabLayout)).getTabCount());
        Screens.tap(offline.findViewById(R.id.fvMenu));
        // With no titles loaded, a menu tap creates no popup at all, so menuDialog stays null.
        assertNull(Screens.fragment(offline, FragmentHome.class).menuDialog);
        // Restarting on the same port matters because the app's base URL points at that port.
        server = StubServer.start(port);
        TabLayout fresh = Robolectric.setupActivity(EnterActivity.class).findViewById(R.id.tabLayout);
        waitFor(() -> fresh.getTabCount() == 6);
        // A second launch while the server is up must still build exactly six tabs.
        TabLayout twice = Robolectric.setupActivity(EnterActivity.class).findViewById(R.id.tabLayout);
        settle();
        assertEquals(6, twice.getTabCount());
        server.stop();
        // With the server down again, the titles fetched earlier must still arrive, this time from
        // the cache.
        TabLayout cached = Robolectric.setupActivity(EnterActivity.class).findViewById(R.id.tabLayout);
        waitFor(() -> cached.getTabCount() == 6);
        assertEquals("法规标准", cached.getTabAt(5).getText());

        // Puts a refusal with code 10003 into the ReadTitle cache entry; the next launch against a
        // live server must still end with six tabs.
        OkGo.getInstance().cache.put("ReadTitle", new Gson().fromJson("{\"code\":10003,\"msg\":\"维护中\"}", BaseResult.class));
        server = StubServer.start(port);
        TabLayout afterRefusal = Robolectric.setupActivity(EnterActivity.class).findViewById(R.id.tabLayout);
        waitFor(() -> afterRefusal.getTabCount() == 6);
    }
}
