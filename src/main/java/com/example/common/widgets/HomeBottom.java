/*
 * Draws a five-tab bottom bar from R.layout.home_bottom and tracks the selected tab, numbered 0 to
 * 4 from home to mine. A tap on a tab container runs onClick, which recolors all five icons and
 * labels so that only the chosen tab uses colorPrimary and the rest use per38Black. It then stores
 * the new index and reports it to the registered OnTabClickListener. selectTab goes through the
 * same path by simulating a tap, so a selection made in code behaves exactly like a user's.
 * Tapping the tab that is already selected changes nothing and sends no callback.
 */
package com.example.common.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeBottom extends LinearLayout implements View.OnClickListener {
    /**
     * The tab containers receive the clicks. The icons are FontView glyphs and are recolored with
     * setTextColor, the same way as the labels.
     */
    private AutoRelativeLayout homeLayout, stateLayout, circleLayout, greetLayout, mineLayout;
    private FontView homeIcon, stateIcon, circleIcon, greetIcon, mineIcon;
    private TextView homeText, stateText, circleText, greetText, mineText;
    private View divider;

    /**
     * Starts at 0, but the constructor applies no colors, so tab 0's initial look comes from the
     * layout. Calling selectTab(0) right after creation returns early and fires no callback.
     */
    private int currentIndex = 0;
    private OnTabClickListener listener;

    /**
     * Receives the index, 0 to 4, of the newly selected tab, and is called only when the selection
     * actually changes.
     */
    public interface OnTabClickListener {
        void onClick(int clickIndex);
    }

    /**
     * Holds one listener; a later call replaces the earlier one. Register it before any tab change
     * can happen, because onClick reports every change to it.
     */
    public void addClickCallBack(OnTabClickListener listener) {
        this.listener = listener;
    }


    public HomeBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view adds the layout's children, which must exist before findViews
        // looks them up by id. Listeners are bound last because they use the references that
        // findViews fills in.
        LayoutInflater.from(context).inflate(R.layout.home_bottom, this);
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        homeLayout = (AutoRelativeLayout) findViewById(R.id.rlHome);
        stateLayout = (AutoRelativeLayout) findViewById(R.id.rlState);
        circleLayout = (AutoRelativeLayout) findViewById(R.id.rlCircle);
        greetLayout = (AutoRelativeLayout) findViewById(R.id.rlGreet);
        mineLayout = (AutoRelativeLayout) findViewById(R.id.rlMine);
        homeIcon = (FontView) findViewById(R.id.fvHome);
        stateIcon = (FontView) findViewById(R.id.fvState);
        circleIcon = (FontView) findViewById(R.id.fvCircle);
        greetIcon = (FontView) findViewById(R.id.fvGreet);
        mineIcon = (FontView) findViewById(R.id.fvMine);
        homeText = (TextView) findViewById(R.id.tvHome);
        stateText = (TextView) findViewById(R.id.tvState);
        circleText = (TextView) findViewById(R.id.tvCircle);
        greetText = (TextView) findViewById(R.id.tvGreet);
        mineText = (TextView) findViewById(R.id.tvMine);
        divider = findViewById(R.id.view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }

    }

    private void bindClickListeners() {
        homeLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        greetLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each branch first compares against currentIndex; for example, tapping tab 2 while 2 is
        // selected returns before any repaint or callback. Otherwise all ten views are recolored,
        // not just the old and new tab, so the result does not depend on which tab was selected
        // before.
        if (viewId == R.id.rlHome) {
            if (currentIndex == 0) return;
            else currentIndex = 0;
            homeText.setTextColor(getResources().getColor(R.color.colorPrimary));
            stateText.setTextColor(getResources().getColor(R.color.per38Black));
            circleText.setTextColor(getResources().getColor(R.color.per38Black));
            greetText.setTextColor(getResources().getColor(R.color.per38Black));
            mineText.setTextColor(getResources().getColor(R.color.per38Black));
            homeIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            stateIcon.setTextColor(getResources().getColor(R.color.per38Black));
            circleIcon.setTextColor(getResources().getColor(R.color.per38Black));
            greetIcon.setTextColor(getResources().getColor(R.color.per38Black));
            mineIcon.setTextColor(getResources().getColor(R.color.per38Black));

        } else if (viewId == R.id.rlState) {
            if (currentIndex == 1) return;
            else currentIndex = 1;
            homeText.setTextColor(getResources().getColor(R.color.per38Black));
            stateText.setTextColor(getResources().getColor(R.color.colorPrimary));
            circleText.setTextColor(getResources().getColor(R.color.per38Black));
            greetText.setTextColor(getResources().getColor(R.color.per38Black));
            mineText.setTextColor(getResources().getColor(R.color.per38Black));
            homeIcon.setTextColor(getResources().getColor(R.color.per38Black));
            stateIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            circleIcon.setTextColor(getResources().getColor(R.color.per38Black));
            greetIcon.setTextColor(getResources().getColor(R.color.per38Black));
            mineIcon.setTextColor(getResources().getColor(R.color.per38Black));
        } else if (viewId == R.id.rlCircle) {
            if (currentIndex == 2) return;
            else currentIndex = 2;
            homeText.setTextColor(getResources().getColor(R.color.per38Black));
            stateText.setTextColor(getResources().getColor(R.color.per38Black));
            circleText.setTextColor(getResources().getColor(R.color.colorPrimary));
            greetText.setTextColor(getResources().getColor(R.color.per38Black));
            mineText.setTextColor(getResources().getColor(R.color.per38Black));
            homeIcon.setTextColor(getResources().getColor(R.color.per38Black));
            stateIcon.setTextColor(getResources().getColor(R.color.per38Black));
            circleIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            greetIcon.setTextColor(getResources().getColor(R.color.per38Black));
            mineIcon.setTextColor(getResources().getColor(R.color.per38Black));
        } else if (viewId == R.id.rlGreet) {
            if (currentIndex == 3) return;
            else currentIndex = 3;
            homeText.setTextColor(getResources().getColor(R.color.per38Black));
            stateText.setTextColor(getResources().getColor(R.color.per38Black));
            circleText.setTextColor(getResources().getColor(R.color.per38Black));
            greetText.setTextColor(getResources().getColor(R.color.colorPrimary));
            mineText.setTextColor(getResources().getColor(R.color.per38Black));
            homeIcon.setTextColor(getResources().getColor(R.color.per38Black));
            stateIcon.setTextColor(getResources().getColor(R.color.per38Black));
            circleIcon.setTextColor(getResources().getColor(R.color.per38Black));
            greetIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            mineIcon.setTextColor(getResources().getColor(R.color.per38Black));
        } else if (viewId == R.id.rlMine) {
            if (currentIndex == 4) return;
            else currentIndex = 4;
            homeText.setTextColor(getResources().getColor(R.color.per38Black));
            stateText.setTextColor(getResources().getColor(R.color.per38Black));
            circleText.setTextColor(getResources().getColor(R.color.per38Black));
            greetText.setTextColor(getResources().getColor(R.color.per38Black));
            mineText.setTextColor(getResources().getColor(R.color.colorPrimary));
            homeIcon.setTextColor(getResources().getColor(R.color.per38Black));
            stateIcon.setTextColor(getResources().getColor(R.color.per38Black));
            circleIcon.setTextColor(getResources().getColor(R.color.per38Black));
            greetIcon.setTextColor(getResources().getColor(R.color.per38Black));
            mineIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Reports the selection after the colors have been updated.
        listener.onClick(currentIndex);

    }


    /**
     * performClick runs onClick synchronously with the same effects as a tap, including the
     * listener call. An index outside 0 to 4 matches no case and does nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                homeLayout.performClick();
                break;
            case 1:
                stateLayout.performClick();
                break;
            case 2:
                circleLayout.performClick();
                break;
            case 3:
                greetLayout.performClick();
                break;
            case 4:
                mineLayout.performClick();
                break;
        }
    }

    /**
     * Updated in onClick before the listener runs, so a listener that calls this method sees the
     * new index.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }
}
