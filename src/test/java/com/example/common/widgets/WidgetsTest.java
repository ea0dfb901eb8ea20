/*
 * Builds each custom widget in a Robolectric activity, either directly or from a built attribute
 * set. It then checks which child views are shown, what text and colours are set and which clicks
 * are forwarded. Clicks are logged by view id through the shared record listener, so each test
 * asserts the ids in click order. WorkTitle also opens its popup menu, and MenuFont runs its
 * rotation on the looper.
 */
package com.example.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private AppCompatActivity activity;
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * One listener is shared by every widget, so all click tests write into the same ordered log
     * of view ids.
     */
    private final View.OnClickListener record = v -> clicked.add(v.getId());

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * These helpers look up a child by id under the given root and cast where needed; the id must
     * be in that widget's layout.
     */
    private int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int textColor(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void titleViewShowsTheAttributesItIsGivenAndReportsClicks() {
        // With no attributes the title text and both right-hand views stay hidden.
        TitleView plain = new TitleView(activity, null);
        assertEquals(View.GONE, visibility(plain, R.id.tvTitle));
        assertEquals(View.GONE, visibility(plain, R.id.cvRight));
        assertEquals(View.GONE, visibility(plain, R.id.tvRight));

        // The attributes supply the title, the right text and the background colour, and each one
        // given makes its view visible.
        TitleView title = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "登录").addAttribute(R.attr.right_text, "注册")
                .addAttribute(R.attr.root_color, "#ff336699").build());
        assertEquals("登录", title.getTitleText());
        assertEquals(View.VISIBLE, visibility(title, R.id.tvTitle));
        assertEquals("注册", text(title, R.id.tvRight));
        assertEquals(View.VISIBLE, visibility(title, R.id.tvRight));
        // The root colour is applied as a ColorDrawable background on the title layout.
        assertEquals(0xff336699, ((ColorDrawable) title.getTitleLayout().getBackground()).getColor());

        // The setters return the view, so they chain; setting the right icon listener also shows
        // cvRight, which was GONE before.
        title.setLeftClickListener(record).setRightFvClickListener(record).setRightTvClickListener(record);
        assertEquals(View.VISIBLE, visibility(title, R.id.cvRight));
        title.findViewById(R.id.cvLeft).performClick();
        title.findViewById(R.id.cvRight).performClick();
        title.findViewById(R.id.tvRight).performClick();
        assertEquals(Arrays.asList(R.id.cvLeft, R.id.cvRight, R.id.tvRight), clicked);
    }

    @Test
    public void homeTitleSwitchesBetweenHomeAndTitle() {
        // A new HomeTitle starts in home mode, with llHome visible and rlTitle gone.
        HomeTitle title = new HomeTitle(activity, null);
        assertEquals(View.VISIBLE, visibility(title, R.id.llHome));
        assertEquals(View.GONE, visibility(title, R.id.rlTitle));
        // setTitle switches to title mode and writes the text.
        title.setTitle("动态");
        assertEquals(View.GONE, visibility(title, R.id.llHome));
        assertEquals(View.VISIBLE, visibility(title, R.id.rlTitle));
        assertEquals("动态", text(title, R.id.tvTitle));
        // setHomeMode(true) shows the home layout and hides the title layout again.
        title.setHomeMode(true);
        assertEquals(View.VISIBLE, visibility(title, R.id.llHome));
        assertEquals(View.GONE, visibility(title, R.id.rlTitle));
        title.setTitleMode(true);
        assertEquals(View.VISIBLE, visibility(title, R.id.rlTitle));

        // fvActivity is hidden, yet performClick still reaches its listener, so its id is recorded
        // below.
        title.setFvMineClick(record).setFvActiveClick(record).setSearchClick(record).setActivityIconVisible(false);
        assertEquals(View.GONE, visibility(title, R.id.fvActivity));
        for (int id : new int[]{R.id.fvMine, R.id.fvActivity, R.id.llSearch}) title.findViewById(id).performClick();
        assertEquals(Arrays.asList(R.id.fvMine, R.id.fvActivity, R.id.llSearch), clicked);
    }

    @Test
    public void homeBottomColoursTheSelectedTabAndReportsChanges() {
        HomeBottom bottom = new HomeBottom(activity, null);
        // Tab changes are reported by index through this callback.
        bottom.addClickCallBack(clicked::add);
        // Home starts selected in colorPrimary, and the other tabs show per38Black.
        assertEquals(color(R.color.colorPrimary), textColor(bottom, R.id.tvHome));
        assertEquals(color(R.color.per38Black), textColor(bottom, R.id.tvMine));
        // Clicking rlState twice reports index 1 only once, so choosing the tab that is already
        // current is not reported.
        bottom.findViewById(R.id.rlState).performClick();
        bottom.findViewById(R.id.rlState).performClick();
        // Selecting from code is reported too, giving 1 then 4; tab 4's text and icon turn
        // colorPrimary while the others go back to per38Black.
        bottom.selectTab(4);
        assertEquals(Arrays.asList(1, 4), clicked);
        assertEquals(4, bottom.getCurrentIndex());
        assertEquals(color(R.color.colorPrimary), textColor(bottom, R.id.tvMine));
        assertEquals(color(R.color.colorPrimary), textColor(bottom, R.id.fvMine));
        assertEquals(color(R.color.per38Black), textColor(bottom, R.id.tvState));
        assertEquals(color(R.color.per38Black), textColor(bottom, R.id.tvHome));
    }

    @Test
    public void inputEditTextShowsTheClearIconWhileItHoldsText() {
        InputEditText input = new InputEditText(activity, null);
        List<Integer> lengths = new ArrayList<>();
        input.setOnLengthChangedListener(lengths::add).setMaxLength(6);
        EditText field = input.findViewById(R.id.et);
        assertEquals(View.GONE, visibility(input, R.id.fvClose));
        // The listener gets the raw length, 4 for " ab ", although getText returns the trimmed
        // "ab"; later the max length cuts 1234567890 to 123456 and the listener gets 6, while
        // clearing to empty adds no entry.
        field.setText(" ab ");
        assertEquals(View.VISIBLE, visibility(input, R.id.fvClose));
        assertEquals("ab", input.getText());
        // The clear icon empties the field and then hides itself.
        input.findViewById(R.id.fvClose).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, visibility(input, R.id.fvClose));
        field.setText("1234567890");
        assertEquals("123456", input.getText());
        assertEquals(Arrays.asList(4, 6), lengths);
    }

    @Test
    public void workTitleOpensItsMenuFromTheMoreIcon() {
        WorkTitle title = new WorkTitle(activity, null);
        // The title is set as content view so its popup menu has a window to show in.
        activity.setContentView(title);
        title.setTitleText("标题").setBackClickListener(record).setShareClickListener(record);
        assertEquals("标题", text(title, R.id.tvTitle));
        title.findViewById(R.id.fvBack).performClick();
        title.findViewById(R.id.fvShare).performClick();
        // Without a pop listener the more icon only shows a toast asking for one.
        title.findViewById(R.id.fvMore).performClick();
        assertEquals("请添加pop的点击事件", ShadowToast.getTextOfLatestToast());

        title.setPopClickListener(record);
        title.findViewById(R.id.fvMore).performClick();
        // Robolectric keeps the latest popup window shown in the application, which here is the
        // menu the more icon just opened.
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // setStarred on the title reaches the star icon in the open menu.
        title.setStarred(true);
        assertEquals(activity.getString(R.string.icon_star), text(menu.getContentView(), R.id.fvStar));
        menu.getContentView().findViewById(R.id.llShare).performClick();
        // Menu rows report to the listener given to setPopClickListener, so llShare follows fvBack
        // and fvShare in the log.
        assertEquals(Arrays.asList(R.id.fvBack, R.id.fvShare, R.id.llShare), clicked);
    }

    @Test
    public void workBottomCountsCommentsAndHighlights() {
        WorkBottom bottom = new WorkBottom(activity, null);
        bottom.setCommentVisible(false).setReadCount(12);
        // setReadCount writes the number followed by 条评论, so 12 reads 12条评论.
        assertEquals("12条评论", text(bottom, R.id.tvCommentCount));
        assertEquals(View.VISIBLE, visibility(bottom, R.id.llComment));
        // Highlighting colours both the star icon and its label colorPrimary; the unhighlighted
        // good shows a per38Black icon and a per87Black label.
        bottom.setStarHighlighted(true).setGoodHighlighted(false);
        assertEquals(color(R.color.colorPrimary), textColor(bottom, R.id.fvStar));
        assertEquals(color(R.color.colorPrimary), textColor(bottom, R.id.tvStar));
        assertEquals(color(R.color.per38Black), textColor(bottom, R.id.fvGood));
        assertEquals(color(R.color.per87Black), textColor(bottom, R.id.tvGood));
        // llGood is hidden, yet its performClick is still recorded below.
        bottom.setGoodClick(record).setStarClick(record).setCommentClick(record).setRlCommentClick(record).setGoodVisible(false);
        assertEquals(View.GONE, visibility(bottom, R.id.llGood));
        for (int id : new int[]{R.id.llGood, R.id.llStar, R.id.llComment, R.id.rlComment}) bottom.findViewById(id).performClick();
        assertEquals(Arrays.asList(R.id.llGood, R.id.llStar, R.id.llComment, R.id.rlComment), clicked);
    }

    @Test
    public void menuFontTurnsToItsSecondIconAndBack() {
        // The two attributes give the starting icon text and the one the toggle switches to.
        MenuFont menu = new MenuFont(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mb_font, "▼").addAttribute(R.attr.mb_secendFont, "▲").build());
        assertEquals("▼", menu.getText().toString());
        // Each toggle runs an animation; 400 ms of looper time lets it finish, and the text has
        // then switched and the rotation reached 180.
        menu.toggleRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("▲", menu.getText().toString());
        assertEquals(180f, menu.getRotation(), 0.01f);
        menu.toggleRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("▼", menu.getText().toString());

        // Without a second font the toggle changes nothing: the text and the 0 rotation both stay.
        MenuFont single = new MenuFont(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.mb_font, "▼").build());
        single.toggleRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("▼", single.getText().toString());
        assertEquals(0f, single.getRotation(), 0.01f);
    }
}
