/*
 * Tells the activity's SmartRefreshLayout to end its load-more animation; LoadMoreTask passes it
 * to runOnUiThread.
 */
package com.seldetia.module.activities;

class FinishLoadMoreTask implements Runnable {
    FinishLoadMoreTask(LoadMoreTask loadMoreTask) {
        this.loadMoreTask = loadMoreTask;
    }

    final LoadMoreTask loadMoreTask;

    @Override
    public void run() {
        loadMoreTask.activitiesActivity.refreshLayout.finishLoadMore();
    }
}
