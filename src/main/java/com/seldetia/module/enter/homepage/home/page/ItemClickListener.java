/*
 * Forwards a tap on a RecyclerView row to HomeRecyclerAdapter's item-click callback, with the
 * row's view and the position captured when the row was bound.
 */
package com.seldetia.module.enter.homepage.home.page;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final HomeRecyclerAdapter adapter;
    final HomeRecyclerAdapter.ItemViewHolder holder;
    final int position;

    ItemClickListener(HomeRecyclerAdapter adapter, HomeRecyclerAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the adapter's callback field at tap time, so the current callback is used, not the
        // one set at bind time.
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
