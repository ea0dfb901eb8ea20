/*
 * Searches a tapped hot word from the first page without recording it in the history.
 */
package com.seldetia.module.search;

import android.view.View;
import android.widget.AdapterView;

class HotItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Later searches reuse this flag, so they are not saved either until it is set to true
        // again.
        activity.saveHistory = false;
        activity.keyword=activity.hotList.get(position).getWord();
        activity.searchInput.setText(activity.keyword);
        activity.searchInput.setSelection(activity.keyword.length());
        activity.presenter.searchKeyword(0,activity.keyword,activity.saveHistory);
    }
}
