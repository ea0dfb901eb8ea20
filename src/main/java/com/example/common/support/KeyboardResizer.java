/*
 * A global-layout listener on the activity's content view. On each layout pass it reads the
 * visible window frame. When the frame's bottom edge has changed, it decides whether the keyboard
 * is up and sets the content's height to end at that edge, or back to MATCH_PARENT. It then
 * requests a new layout, and usableHeight remembers the last edge so repeated passes do nothing.
 */
package com.example.common.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shrinks the activity's content to the part of the window the soft keyboard leaves visible, which
 * adjustResize does not do under a translucent status bar. Attach after setContentView.
 */
public class KeyboardResizer implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View content;
    /**
     * The last bottom edge seen. It starts at 0, so the first pass always applies a height.
     */
    private int usableHeight;

    private KeyboardResizer(View content) {
        this.content = content;
    }

    public static void attach(Activity activity) {
        // The first child of the android.R.id.content FrameLayout is the view given to
        // setContentView, which is why attach must come after it.
        View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardResizer(content));
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        // Without this check, the requestLayout below would start another pass that resized the
        // view again.
        if (height == usableHeight) return;
        usableHeight = height;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A covered part of more than a quarter of the window is taken as the keyboard.
        if (fullHeight - height > fullHeight / 4) {
            // Example: a 1920 px root with a visible bottom of 1100 leaves 820 covered, which is
            // more than 480. If the content's top is at 75, its height becomes 1100 − 75 = 1025.
            int[] location = new int[2];
            content.getLocationInWindow(location);
            params.height = height - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
    }
}
