/*
 * On the UI thread, refreshes the mine fragment, which must already exist, then closes the photo
 * dialog.
 */
package com.seldetia.module.enter;

import com.seldetia.module.enter.homepage.mine.FragmentMine;

class UiRunnable implements Runnable {

    final DelayedRunnable outer;

    UiRunnable(DelayedRunnable delayedRunnable) {
        this.outer = delayedRunnable;
    }

    @Override
    public void run() {
        ((FragmentMine) outer.outer.activity.mineFragment).refresh();
        outer.outer.activity.photoDialog.dismiss();
    }
}
