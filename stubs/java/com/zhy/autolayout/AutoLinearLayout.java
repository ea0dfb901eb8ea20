// Stand-in for com.zhy.autolayout.AutoLinearLayout (AutoLayout): a plain LinearLayout; layouts give sizes directly.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Child sizes are not rescaled, which the library does in onMeasure.
 */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
