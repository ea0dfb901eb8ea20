/*
 * Turns a history row position into its SearchEntity from the activity's history list and asks the
 * presenter to delete that entry.
 */
package com.seldetia.module.search;

import com.example.common.callback.OnIndexClickListener;

class HistoryDeleteCallback implements OnIndexClickListener {
    final SearchActivity activity;

    HistoryDeleteCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.presenter.deleteHistoryItem(activity.history.get(position));
    }
}
