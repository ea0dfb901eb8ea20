/*
 * Checks the customer-service web screen: it loads the link extra under a fixed title, and the
 * back key first steps back through the web view's history, finishing the screen only when no
 * history is left.
 */
package com.seldetia.module.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldetia.module.AppTest;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebServiceActivityTest extends AppTest {
    /**
     * Sends a full back press, key down and then key up, through dispatchKeyEvent, so handling on
     * either event is reached.
     */
    void back(WebServiceActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void serviceLinkLoadsAndBackWalksItsHistoryFirst() throws Exception {
        String link = "http://127.0.0.1:" + server.getPort() + "/web/questions";
        WebServiceActivity activity = Robolectric.buildActivity(WebServiceActivity.class, new Intent().putExtra("link", link)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The title comes from the screen itself, not from the intent.
        assertEquals("在线客服", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Two entries leave one page to go back to: the first press returns to link and keeps the
        // screen open, and the second press, with no history left, finishes it.
        shadowOf(web).pushEntryToHistory(link);
        shadowOf(web).pushEntryToHistory(link + "?page=2");
        back(activity);
        assertEquals(link, web.getUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
