/*
 * A title bar inflated from R.layout.work_title with back, share and more icons and a title text.
 * The more icon is wired to this view's onClick, which opens a MoreWebPopWindow built lazily with
 * the listener given to setPopClickListener. The back and share icons get callers' listeners
 * directly. A status bar spacer view is shown only below Lollipop.
 */
package com.example.common.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.R;
import com.example.common.dialog.MoreWebPopWindow;

public class WorkTitle extends LinearLayout implements View.OnClickListener {
    private FontView backIcon;
    private FontView moreIcon;
    private View statusBarView;
    private TextView titleText;
    private FontView shareIcon;
    private MoreWebPopWindow popupWindow;
    private OnClickListener popClickListener;

    public WorkTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.work_title, this);
        initViews();
    }

    private void initViews() {
        backIcon = (FontView) findViewById(R.id.fvBack);
        moreIcon = (FontView) findViewById(R.id.fvMore);
        shareIcon = (FontView) findViewById(R.id.fvShare);
        titleText = (TextView) findViewById(R.id.tvTitle);
        statusBarView = findViewById(R.id.view);
        moreIcon.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setVisibility(GONE);
        } else {
            statusBarView.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Without a pop listener, a short toast asks for one and no window is created.
        if (popClickListener == null) {
            ToastUtils.showShort("请添加pop的点击事件");
        } else {
            if (popupWindow == null)
                popupWindow = new MoreWebPopWindow(getContext(), popClickListener);
            // Anchored under R.id.rl, shifted right by the screen width and 10 px down.
            popupWindow.showAsDropDown(findViewById(R.id.rl), ScreenUtils.getScreenWidth(), 10);
        }

    }

    public WorkTitle setBackClickListener(View.OnClickListener clickListener) {
        backIcon.setOnClickListener(clickListener);
        return this;
    }

    public WorkTitle setShareClickListener(View.OnClickListener clickListener) {
        shareIcon.setOnClickListener(clickListener);
        return this;
    }

    public WorkTitle setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public WorkTitle setTitleText(String text) {
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
        return this;
    }

    public WorkTitle setPopClickListener(OnClickListener clickListener) {
        // Only the first call creates the window, which keeps that first listener; later calls
        // change only popClickListener, which onClick checks for null.
        if (popupWindow == null)
            popupWindow = new MoreWebPopWindow(getContext(), clickListener);
        this.popClickListener = clickListener;
        return this;
    }

    public void setStarred(boolean starred) {
        // Needs the window, so setPopClickListener or a click on the more icon must come first.
        popupWindow.setStarred(starred);
    }
}
