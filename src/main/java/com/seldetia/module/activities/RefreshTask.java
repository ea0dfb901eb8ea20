/*
 * Posted by onRefresh after 1500 ms; hands FinishRefreshTask to runOnUiThread, which runs it at
 * once because this already executes on the main thread.
 */
package com.seldetia.module.activities;

class RefreshTask implements Runnable {

    RefreshTask(ActivitiesActivity activitiesActivity) {
        this.activitiesActivity = activitiesActivity;
    }
    final ActivitiesActivity activitiesActivity;

    @Override
    public void run() {
        activitiesActivity.runOnUiThread(new FinishRefreshTask(this));
    }
}
