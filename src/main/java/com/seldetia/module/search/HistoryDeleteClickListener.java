/*
 * Click listener for a history row's delete button that passes the row position captured at bind
 * time to the adapter's delete callback.
 */
package com.seldetia.module.search;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;

    HistoryDeleteClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteCallback.onClick(position);
    }
}
