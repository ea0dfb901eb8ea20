/*
 * Tests the search screen against the test server. open launches the screen and waits for the hot
 * words to load, and search submits a word through the keyboard search action and waits until that
 * word heads the history. The tests then check result paging, refresh and opening a result, as
 * well as how the history is ordered, collapsed, expanded, trimmed and cleared. History survives a
 * relaunch, while hot words picked from the grid are searched without being added to it.
 */
package com.seldetia.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;

import com.example.common.bean.HotSearch;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;
import com.seldetia.module.searchallHot.AllHotActivity;
import com.seldetia.module.webwork.WebWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class SearchActivityTest extends AppTest {
    /**
     * The screen most recently opened by open; search and historyRow always act on it.
     */
    SearchActivity activity;

    SearchActivity open() throws Exception {
        activity = Robolectric.setupActivity(SearchActivity.class);
        // open returns only after exactly ten hot words have arrived.
        waitFor(() -> activity.hotList.size() == 10);
        return activity;
    }

    void search(String word) throws Exception {
        activity.searchInput.setText(word);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the word is the newest history row; a blank word is never added, so the wait
        // ends at once. If the same word already heads the history, the wait can end before the
        // new search finishes.
        waitFor(() -> word.trim().isEmpty() || activity.history.size() > 0 && historyRow(0).equals(word));
    }

    String historyRow(int i) {
        // Row text by position; a row can also be the expand or clear-all control, not only a
        // searched word.
        return activity.history.get(i).getWord();
    }

    @Test
    public void keywordSearchPagesRefreshesAndOpensAResult() throws Exception {
        open();
        View refresh = activity.findViewById(R.id.srl);
        ListView list = activity.findViewById(R.id.lv);
        // A blank query only shows a toast asking for input.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A word with no matches leaves results empty and hides the srl refresh layout.
        search("没有这个词");
        assertEquals(0, activity.results.size());
        assertEquals(View.GONE, refresh.getVisibility());

        search("安全");
        // A word with matches loads a first page of ten results, shows the refresh layout and
        // hides svLv.
        assertEquals(10, activity.results.size());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.svLv).getVisibility());
        Screens.advance(100);
        // After scrolling to the last of the ten rows, a pull of -300 asks for the next page;
        // there is none, so the no-more-data toast appears and spinning(refresh, 1) is false
        // afterwards.
        list.setSelection(9);
        Screens.advance(100);
        Screens.pull(refresh, -300);
        waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        Screens.advance(500);
        assertTrue(!Screens.spinning(refresh, 1));
        list.setSelection(0);
        Screens.advance(100);
        // Back at the top, a pull of 300 starts a refresh; spinning(refresh, 0) stays true until
        // the reload ends, and the reload keeps the page at ten results.
        Screens.pull(refresh, 300);
        assertTrue(Screens.spinning(refresh, 0));
        // Each poll advances the clock by 50 ms, because the spinner settles only as time passes.
        waitFor(() -> {
            Screens.advance(50);
            return !Screens.spinning(refresh, 0);
        });
        assertEquals(10, activity.results.size());

        // Clicking row 1 opens WebWorkActivity with that result's item ID as the ID extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebWorkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.results.get(1).getItemid(), started.getStringExtra("ID"));

        // With the server stopped, a refresh ends in a network-error toast, and the spinner still
        // stops.
        server.stop();
        Screens.pull(refresh, 300);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
        Screens.advance(500);
        assertTrue(!Screens.spinning(refresh, 0));
    }

    @Test
    public void historyIsKeptNewestFirstAndHotWordsStayOutOfIt() throws Exception {
        open();
        // Searching 粉尘 twice keeps one entry and moves it to the front, so four searches leave
        // three distinct words, newest first: 消防, 粉尘, 噪声.
        for (String word : new String[]{"粉尘", "噪声", "粉尘", "消防"}) search(word);
        open();
        // After reopening, only the two newest words show, with an expand row at index 2 in place
        // of the third word.
        assertEquals(3, activity.history.size());
        assertEquals("消防", historyRow(0));
        assertEquals("粉尘", historyRow(1));
        assertEquals("展开全部搜索记录", historyRow(2));
        ListView rows = activity.findViewById(R.id.lvHistory);
        // Clicking the expand row lists all three words and adds the clear-all row at index 3.
        rows.performItemClick(null, 2, 2);
        assertEquals("噪声", historyRow(2));
        assertEquals("清除搜索记录", historyRow(3));
        // fvClear in row 1 deletes only 粉尘, so two words remain and 噪声 moves up to index 1.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.fvClear).performClick();
        assertEquals(2, activity.history.size());
        assertEquals("噪声", historyRow(1));

        // A new search makes three words again, so row 3 is the clear-all row; clicking it empties
        // the history and hides lvHistory.
        search("安全");
        assertEquals("清除搜索记录", historyRow(3));
        rows.performItemClick(null, 3, 3);
        assertEquals(0, activity.history.size());
        assertEquals(View.GONE, rows.getVisibility());

        GridView hot = activity.findViewById(R.id.gvHot);
        assertEquals("安全评价", ((HotSearch) hot.getAdapter().getItem(0)).getWord());
        // The second hot word, 职业卫生, fills the input and yields one result but is not added to the
        // history.
        hot.performItemClick(null, 1, 1);
        waitFor(() -> activity.results.size() == 1);
        assertEquals("职业卫生", activity.searchInput.getText().toString());
        assertEquals(0, activity.history.size());
        activity.findViewById(R.id.tvAllHot).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllHotActivity.class.getName(), all.getComponent().getClassName());
        // The all-hot screen receives a list of 12 entries, although open waited for only ten hot
        // words.
        assertEquals(12, ((ArrayList) all.getSerializableExtra("list")).size());
    }
}
