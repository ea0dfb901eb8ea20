/*
 * Posted by onLoadMore with a 1500 ms delay; it only passes FinishLoadMoreTask to runOnUiThread,
 * which on the main thread runs it at once.
 */
package com.seldetia.module.activities;

class LoadMoreTask implements Runnable {
    LoadMoreTask(ActivitiesActivity activitiesActivity) {
        this.activitiesActivity = activitiesActivity;
    }

    final ActivitiesActivity activitiesActivity;

    @Override
    public void run() {
        activitiesActivity.runOnUiThread(new FinishLoadMoreTask(this));
    }
}
