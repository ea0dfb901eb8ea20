/*
 * Global layout listener on the activity's picture view that unregisters itself the first time a
 * layout pass reaches it and does nothing else.
 */
package com.seldetia.module.enter;

import android.view.ViewTreeObserver;

class GlobalLayoutRemover implements  ViewTreeObserver.OnGlobalLayoutListener{
    final EnterActivity activity;

    GlobalLayoutRemover(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.picView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }
}
