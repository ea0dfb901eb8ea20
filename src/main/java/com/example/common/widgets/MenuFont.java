/*
 * Text view that shows the glyph from the mb_font attribute in the iconfont asset font. If a
 * second glyph is set through mb_secendFont, it can spin half a turn when toggled. toggleRotation
 * chooses the expand or collapse animation from state and attaches FontExpandListener or
 * FontCollapseListener, each given this view. toggleRotation never changes state itself.
 */
package com.example.common.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.example.common.R;

public class MenuFont extends AppCompatTextView {
    String iconText;
    String secondIconText;
    static final int STATE_OPEN = 1;
    static final int STATE_CLOSED = 0;
    /**
     * Starts closed, so the first toggleRotation call runs the expand animation.
     */
    int state = STATE_CLOSED;

    public MenuFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public MenuFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 初始化icon属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuFont);
        iconText = ta.getString(R.styleable.MenuFont_mb_font);
        secondIconText = ta.getString(R.styleable.MenuFont_mb_secendFont);
        ta.recycle();
        setText(iconText);
        // 字体路径
        String fontPath = "iconfont/iconfont.ttf";
        // 文本加载字体
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                fontPath);
        this.setTypeface(tf);
    }


    /**
     * Closed runs rotation from 0 to 180 degrees and open runs from 180 to 360. Each lasts 300 ms
     * and accelerates, so a full open-close cycle ends facing the way it started. Without a second
     * glyph the call does nothing.
     */
    public void toggleRotation() {
        switch (state) {
            case STATE_CLOSED:
                if (secondIconText != null) {
                    ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(MenuFont.this, "rotation", 0, 180).setDuration(300);
                    expandAnimator.setInterpolator(new AccelerateInterpolator());
                    expandAnimator.addListener(new FontExpandListener(MenuFont.this));
                    expandAnimator.start();
                }
                break;
            case STATE_OPEN:
                if(secondIconText!=null) {
                    ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(this,"rotation",180,360).setDuration(300);
                    collapseAnimator.setInterpolator(new AccelerateInterpolator());
                    collapseAnimator.addListener(new FontCollapseListener(MenuFont.this));
                    collapseAnimator.start();

                }
                break;
        }
    }

}
