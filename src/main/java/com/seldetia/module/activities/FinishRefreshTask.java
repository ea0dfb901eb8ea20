/*
 * Ends the refresh animation on the activity's SmartRefreshLayout, reached through RefreshTask's
 * activity.
 */
package com.seldetia.module.activities;

class FinishRefreshTask implements Runnable {
    FinishRefreshTask(RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        refreshTask.activitiesActivity.refreshLayout.finishRefresh();
    }

    final RefreshTask refreshTask;
}
