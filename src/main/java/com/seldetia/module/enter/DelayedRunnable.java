/*
 * Posted with a delay by DismissOnResult, it re-posts a UiRunnable onto the activity's UI thread.
 */
package com.seldetia.module.enter;

class DelayedRunnable implements Runnable {
    final DismissOnResult outer;

    DelayedRunnable(DismissOnResult dismissOnResult) {
        this.outer = dismissOnResult;
    }

    @Override
    public void run() {
        outer.activity.runOnUiThread(new UiRunnable(this));
    }
}
