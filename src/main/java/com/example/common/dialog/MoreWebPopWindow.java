/*
 * Small popup with star and share rows that both forward clicks to the caller's listener.
 * setStarred switches the star icon between two icon strings and two colors.
 */
package com.example.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.example.common.R;
import com.example.common.widgets.FontView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 弹窗
 */
public class MoreWebPopWindow extends BasePopWindow {

    private View.OnClickListener clickListener;
    private AutoLinearLayout starLayout;
    private AutoLinearLayout shareLayout;
    private FontView starIcon;

    public MoreWebPopWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        // Set before setLayout, which reads them: the popup sizes to its content and uses popDown
        // instead of the AnimBottom default.
        popWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        popHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        animStyle = R.style.popDown;
        setLayout(R.layout.pop_web_work_more);
        initViews();
        initListeners();
    }

    private void initViews() {
        starLayout = (AutoLinearLayout) contentView.findViewById(R.id.llStar);
        shareLayout = (AutoLinearLayout) contentView.findViewById(R.id.llShare);
        starIcon = (FontView) contentView.findViewById(R.id.fvStar);
    }

    private void initListeners() {
        starLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
    }

    /**
     * Works before or after showing, since starIcon is found in the constructor; true shows
     * icon_star in colorPrimary, and false shows icon_unStart in per54Black.
     */
    public void setStarred(boolean hasStar) {
        if (hasStar) {
            starIcon.setText(context.getResources().getString(R.string.icon_star));
            starIcon.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            starIcon.setText(context.getResources().getString(R.string.icon_unStart));
            starIcon.setTextColor(context.getResources().getColor(R.color.per54Black));
        }
    }
}
