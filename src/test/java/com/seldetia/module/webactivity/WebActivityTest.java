/*
 * Checks the general web page screen. It loads the link extra, takes its toolbar title from the
 * title extra and adds a share item. The back key steps back through page history, and the
 * toolbar's first child closes the screen. When the link is blank, the screen loads a fixed
 * default page instead.
 */
package com.seldetia.module.webactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.seldetia.module.AppTest;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebActivityTest extends AppTest {
    @Test
    public void pageOpensWithItsTitleMenuAndLinkOrTheDefault() throws Exception {
        String link = "http://127.0.0.1:" + server.getPort() + "/web/activity/0";
        Intent intent = new Intent().putExtra("link", link).putExtra("title", "有奖活动");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        settle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("有奖活动", toolbar.getTitle().toString());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));

        // Two history entries let the back key return one page, to link, instead of closing the
        // screen.
        shadowOf(web).pushEntryToHistory(link);
        shadowOf(web).pushEntryToHistory(link + "?next");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(link, web.getUrl());
        // Clicking the toolbar's first child finishes the screen.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        // A link made of a single space counts as blank, so the fixed default page is loaded
        // instead.
        WebActivity blank = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("link", " ")).setup().get();
        assertEquals("http://www.homepage.example/", shadowOf((WebView) blank.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
