/*
 * Drives three popup windows inside a Robolectric activity and checks what they display, what
 * their listeners report and when they dismiss. CategoryPopWindow marks one category and reports
 * the index chosen. MoreWebPopWindow switches its star icon and forwards row clicks.
 * MoreMediaPopWindow forwards photo row clicks and dismisses on cancel, on its outer layout or on
 * a touch outside its panel. Every test records listener output in clicked, which JUnit creates
 * anew for each test.
 */
package com.example.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.common.R;
import com.example.common.bean.TitleData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopWindowsTest {
    private AppCompatActivity activity;
    /**
     * Collects what the popup listeners report: category indexes in the first test, clicked view
     * ids in the others.
     */
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void show(PopupWindow pop) {
        // Shows the popup at the bottom of the decor view and runs the main looper, so isShowing
        // is already true before any click.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void categoryPopWindowMarksAndReportsTheChosenCategory() {
        // Three categories whose catids equal their list positions 0, 1 and 2, so in this test a
        // reported index and a catid look the same.
        ArrayList<TitleData> titles = new Gson().fromJson("[{\"catid\":0,\"catname\":\"推荐\"},{\"catid\":1,\"catname\":\"行业新闻\"},"
                + "{\"catid\":2,\"catname\":\"安全评价\"}]", new TypeToken<ArrayList<TitleData>>() { }.getType());
        // clicked::add is the selection callback, so each chosen index lands in clicked.
        CategoryPopWindow pop = new CategoryPopWindow(activity, titles, clicked::add);
        GridView grid = pop.contentView.findViewById(R.id.gv);
        // Index 1 is marked before showing; fresh views from the grid adapter show colorPrimary
        // text on the selected row and per87Black on the others.
        pop.selectItem(1);
        TextView second = (TextView) grid.getAdapter().getView(1, null, grid);
        assertEquals("行业新闻", second.getText().toString());
        assertEquals(color(R.color.colorPrimary), second.getCurrentTextColor());
        assertEquals(color(R.color.per87Black), ((TextView) grid.getAdapter().getView(0, null, grid)).getCurrentTextColor());

        show(pop);
        // Clicking position 2 reports 2 once, moves the select flag in the shared titles list from
        // item 1 to item 2, and dismisses the popup.
        grid.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList(2), clicked);
        assertTrue(titles.get(2).isSelect());
        assertFalse(titles.get(1).isSelect());
        assertFalse(pop.isShowing());

        // A second showing checks that the close icon dismisses as well.
        show(pop);
        pop.contentView.findViewById(R.id.fvClose).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void moreWebPopWindowStarsAndReportsItsRows() {
        // Row clicks are recorded by the id of the clicked view.
        MoreWebPopWindow pop = new MoreWebPopWindow(activity, v -> clicked.add(v.getId()));
        TextView star = pop.contentView.findViewById(R.id.fvStar);
        // setStarred switches both the icon text and its colour, and it works while the popup is
        // not showing.
        pop.setStarred(true);
        assertEquals(activity.getString(R.string.icon_star), star.getText().toString());
        assertEquals(color(R.color.colorPrimary), star.getCurrentTextColor());
        pop.setStarred(false);
        assertEquals(activity.getString(R.string.icon_unStart), star.getText().toString());
        assertEquals(color(R.color.per54Black), star.getCurrentTextColor());
        // The star and share rows forward their clicks in order, without the popup being shown.
        pop.contentView.findViewById(R.id.llStar).performClick();
        pop.contentView.findViewById(R.id.llShare).performClick();
        assertEquals(Arrays.asList(R.id.llStar, R.id.llShare), clicked);
    }

    @Test
    public void moreMediaPopWindowReportsPhotoRowsAndClosesOnCancelOrOutside() {
        MoreMediaPopWindow pop = new MoreMediaPopWindow(activity, v -> clicked.add(v.getId()));
        // The content root is kept because the later clicks, the layout and the touch events all
        // go to it.
        View root = pop.getContentView();
        show(pop);
        // The photo rows report their clicks but leave the popup open.
        root.findViewById(R.id.view_camero_rl_takephoto).performClick();
        root.findViewById(R.id.view_camero_rl_selectphoto).performClick();
        assertEquals(Arrays.asList(R.id.view_camero_rl_takephoto, R.id.view_camero_rl_selectphoto), clicked);
        assertTrue(pop.isShowing());
        root.findViewById(R.id.view_camero_ll_cancel).performClick();
        assertFalse(pop.isShowing());

        show(pop);
        // Clicking the outer pop_layout dismisses, just as cancel does.
        root.findViewById(R.id.pop_layout).performClick();
        assertFalse(pop.isShowing());

        show(pop);
        // Measures and lays out the root at 480 by 800 by hand so that touch coordinates fall on
        // known bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        long now = SystemClock.uptimeMillis();
        // An up event at y 790, near the bottom where the panel sits, leaves the popup open; the
        // one at y 100 lands outside it and dismisses.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 790, 0));
        assertTrue(pop.isShowing());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(pop.isShowing());
    }
}
