/*
 * Reports MyScrollView's new and old horizontal and vertical scroll offsets.
 */
package com.example.common.callback;

import com.example.common.widgets.MyScrollView;

public interface ScrollListener {

    void onScrollChanged(MyScrollView view, int l, int t, int oldl, int oldt);
}
