/*
 * Title bar inflated from R.layout.home_title. It switches between a home layout (search and
 * icons) and a plain title layout by toggling which of the two is visible. The setters return this
 * so calls can be chained, for example setTitle("x").setActivityIconVisible(false).
 */
package com.example.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeTitle extends LinearLayout {
    private AutoRelativeLayout titleLayout;
    private AutoLinearLayout homeLayout, searchLayout;

    private FontView mineIcon;
    private AppCompatImageView activityIcon;


    private TextView titleText;

    public HomeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_title, this);
        findViews();
    }

    private void findViews() {
        homeLayout = (AutoLinearLayout) findViewById(R.id.llHome);
        searchLayout = (AutoLinearLayout) findViewById(R.id.llSearch);
        titleLayout = (AutoRelativeLayout) findViewById(R.id.rlTitle);
        titleText = (TextView) findViewById(R.id.tvTitle);
        mineIcon = (FontView) findViewById(R.id.fvMine);
        activityIcon = (AppCompatImageView) findViewById(R.id.fvActivity);
    }

    /**
     * Does nothing while the home layout is visible, whatever modeFlag is, so setHomeMode(false)
     * while home is showing leaves home showing. Otherwise true shows home and false shows the
     * title layout.
     */
    public HomeTitle setHomeMode(boolean modeFlag) {
        if (homeLayout.getVisibility() == VISIBLE) return this;
        if (modeFlag) {
            titleLayout.setVisibility(GONE);
            homeLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(VISIBLE);
            homeLayout.setVisibility(GONE);
        }

        return this;
    }

    /**
     * Mirrors setHomeMode: it returns unchanged while the title layout is visible, so
     * setTitleMode(false) cannot leave title mode. Calling setHomeMode(true) switches away from
     * it.
     */
    public HomeTitle setTitleMode(boolean modeFlag) {
        if (titleLayout.getVisibility() == VISIBLE) return this;
        if (modeFlag) {
            titleLayout.setVisibility(VISIBLE);
            homeLayout.setVisibility(GONE);
        } else {
            titleLayout.setVisibility(GONE);
            homeLayout.setVisibility(VISIBLE);
        }

        return this;
    }


    /**
     * Always switches to the title layout, whatever the current mode, and then sets its text.
     */
    public HomeTitle setTitle(String title) {
        titleLayout.setVisibility(VISIBLE);
        homeLayout.setVisibility(GONE);
        titleText.setText(title);
        return this;
    }

    public HomeTitle setFvMineClick(OnClickListener onClickListener) {
        mineIcon.setOnClickListener(onClickListener);
        return this;
    }

    public HomeTitle setFvActiveClick(OnClickListener onClickListener) {
        activityIcon.setOnClickListener(onClickListener);
        return this;
    }

    public HomeTitle setSearchClick(OnClickListener onClickListener) {
        searchLayout.setOnClickListener(onClickListener);
        return this;
    }

    public HomeTitle setActivityIconVisible(boolean visible){
        if(visible){
            activityIcon.setVisibility(VISIBLE);
        }else{
            activityIcon.setVisibility(GONE);
        }
        return this;
    }


}
