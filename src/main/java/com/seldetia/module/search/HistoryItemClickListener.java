/*
 * Handles taps on the history list: when more than two rows are shown the last one is an action
 * row, and any other row searches its word again.
 */
package com.seldetia.module.search;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // With 5 stored words, collapsed mode shows 2 words plus the expand row, so a tap on index
        // 2 expands; expanded mode shows 6 rows, and a tap on index 5 clears the history.
        if (activity.history.size() > 2 && position == activity.history.size() - 1) {
            if (activity.historyExpanded == 0) {
                activity.historyExpanded = 1;
                activity.presenter.loadHistory(activity.historyExpanded);
            } else {
                activity.historyExpanded = 0;
                activity.presenter.clearHistory();
            }
        } else {
            activity.keyword = activity.history.get(position).getWord();
            activity.searchInput.setText(activity.keyword);
            activity.searchInput.setSelection(activity.keyword.length());
            activity.presenter.searchKeyword(0, activity.keyword, activity.saveHistory);
        }
    }
}
