/*
 * Full-screen popup whose two action rows share the caller's click listener. The cancel row, a
 * click on the pop_layout panel and a touch released above that panel all dismiss it. The
 * package-visible contentView field is read by OutsideTouchListener to find the panel's top edge.
 */
package com.example.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.common.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MoreMediaPopWindow extends PopupWindow {

    View contentView;
    private AutoRelativeLayout takePhotoLayout;
    private AutoRelativeLayout selectPhotoLayout;
    private AutoLinearLayout cancelLayout;
    private AutoLinearLayout popLayout;

    public MoreMediaPopWindow(Activity context, View.OnClickListener onClickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_camero, null);
        takePhotoLayout = (AutoRelativeLayout) contentView.findViewById(R.id.view_camero_rl_takephoto);
        selectPhotoLayout = (AutoRelativeLayout) contentView.findViewById(R.id.view_camero_rl_selectphoto);
        cancelLayout = (AutoLinearLayout) contentView.findViewById(R.id.view_camero_ll_cancel);
        cancelLayout.setOnClickListener(new CancelClickListener(this));

        popLayout = (AutoLinearLayout) contentView.findViewById(R.id.pop_layout);
        popLayout.setOnClickListener(new PopLayoutClickListener(this));

        // Both rows get the same listener, so that listener has to tell them apart by the clicked
        // view's id.
        selectPhotoLayout.setOnClickListener(onClickListener);
        takePhotoLayout.setOnClickListener(onClickListener);


        setContentView(contentView);

        // The window covers the whole screen, so touches outside the panel land on contentView,
        // where OutsideTouchListener handles them.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
}
