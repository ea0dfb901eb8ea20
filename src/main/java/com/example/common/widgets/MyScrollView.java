/*
 * A ScrollView that reports every scroll position change to one optional ScrollListener, passing
 * itself plus the new and old x/y offsets.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.example.common.callback.ScrollListener;

public class MyScrollView extends ScrollView {

    private ScrollListener listener = null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // change; with no listener set, nothing else happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null)
            listener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
