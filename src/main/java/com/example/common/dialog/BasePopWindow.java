/*
 * Base popup that inflates a layout and configures the PopupWindow from its public fields.
 * Subclasses assign those fields in their constructors before calling setLayout, which reads them
 * once.
 */
package com.example.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.example.common.R;

/**
 * 弹窗基类
 */
public class BasePopWindow extends PopupWindow {

    public Context context;
    public int popWidth;//弹窗宽，由子类传递
    public int popHeight;//弹窗高，由子类传递
    /**
     * The default -1 selects R.style.AnimBottom, 0 leaves the PopupWindow's own animation
     * untouched, and any other value is applied as the style.
     */
    public int animStyle = -1;
    public View contentView;
    public ColorDrawable background;

    public BasePopWindow(Context context) {
        this.context = context;
    }

    public void setLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's size attributes are dropped and the popup
        // size comes from popWidth and popHeight.
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        setWidth(popWidth);
        setHeight(popHeight);
        setFocusable(true);
        if (animStyle != 0 && animStyle != -1) {
            setAnimationStyle(animStyle);
        } else if (animStyle == -1) {
            setAnimationStyle(R.style.AnimBottom);
        }
        if (background == null) {
            background = new ColorDrawable(Color.TRANSPARENT);
        }
        setBackgroundDrawable(background);
        contentView.setOnFocusChangeListener(new BasePopFocusListener(this));
    }
}
