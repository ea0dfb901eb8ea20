/*
 * Touch handler for MoreMediaPopWindow's root view that dismisses the window when a touch ends
 * above the panel's top edge: with the panel top at 1200, releasing at 800 dismisses and releasing
 * at 1300 does not.
 */
package com.example.common.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.example.common.R;

class OutsideTouchListener implements View.OnTouchListener {

    final MoreMediaPopWindow popWindow;

    OutsideTouchListener(MoreMediaPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int panelTop = popWindow.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < panelTop) {
                popWindow.dismiss();
            }
        }
        // Returning true consumes ACTION_DOWN, which this view needs in order to receive the later
        // ACTION_UP.
        return true;
    }
}
