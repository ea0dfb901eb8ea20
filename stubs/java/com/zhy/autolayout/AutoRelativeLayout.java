// Stand-in for com.zhy.autolayout.AutoRelativeLayout (AutoLayout): a plain RelativeLayout; layouts give sizes directly.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Child sizes keep their given values; the library rescales them in onMeasure.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
