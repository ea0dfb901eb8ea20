/*
 * A WebView that takes part in nested scrolling as a child, so a scrolling parent can share
 * vertical drags with the page. onTouchEvent works on a copy of each event. It starts a vertical
 * nested scroll on down, offers each move to the parent before and after the WebView scrolls, and
 * stops on up or cancel. lastY and scrollOffset carry state across one gesture and are reset on
 * down, and every NestedScrollingChild method hands off to one helper.
 */
package com.example.common.widgets;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView implements NestedScrollingChild {
    public MyWebView(Context context) {
        this(context,null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }
    /**
     * lastY is the previous touch y, corrected by the window offsets the parent reports;
     * scrollOffset sums those offsets over the gesture.
     */
    private int lastY;
    private int scrollOffset;

    private final int[] offsetInWindow = new int[2];
    private final int[] consumed = new int[2];

    /**
     * Field initializers run before the constructor body, so the setNestedScrollingEnabled call in
     * the constructor already finds the helper.
     */
    private NestedScrollingChildHelper nestedHelper = new NestedScrollingChildHelper(this);


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // The copy is what gets shifted and passed to super; it is recycled at the end, which
        // leaves the caller's event untouched.
        MotionEvent newEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(newEvent);
        if(action==MotionEvent.ACTION_DOWN){
            scrollOffset=0;
        }
        final int y = (int) newEvent.getY();
        // Applies the offset summed over earlier moves of this gesture; y was read before this
        // shift.
        newEvent.offsetLocation(0,scrollOffset);
        // Actions other than down, move, up and cancel, such as extra pointers going down, skip
        // super and return false.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Example: lastY 500 and y 480 give dy 20. If the parent consumes 8 and reports a
                // window offset of -8, dy becomes 12, lastY becomes 488 and scrollOffset becomes
                // -8.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    dy -= consumed[1];
                    lastY = y - offsetInWindow[1];
                    newEvent.offsetLocation(0, -offsetInWindow[1]);
                    scrollOffset+=offsetInWindow[1];
                }
                returnValue = super.onTouchEvent(newEvent);
                // The remaining dy is then offered to the parent as unconsumed, and any further
                // window offset it reports is folded into the event, scrollOffset and lastY.
                if (dispatchNestedScroll(0, offsetInWindow[1], 0, dy, offsetInWindow)) {
                    newEvent.offsetLocation(0, offsetInWindow[1]);
                    scrollOffset+=offsetInWindow[1];
                    lastY -= offsetInWindow[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(newEvent);
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(newEvent);
                stopNestedScroll();
                break;

        }

        newEvent.recycle();
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
