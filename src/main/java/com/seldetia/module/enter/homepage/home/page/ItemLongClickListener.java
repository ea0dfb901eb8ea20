/*
 * Forwards a long press on a RecyclerView row to HomeRecyclerAdapter's long-click callback, with
 * the row's view and the position captured at bind time.
 */
package com.seldetia.module.enter.homepage.home.page;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final HomeRecyclerAdapter adapter;
    final HomeRecyclerAdapter.ItemViewHolder holder;
    final int position;

    ItemLongClickListener(HomeRecyclerAdapter adapter, HomeRecyclerAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.itemLongClickListener.onItemLongClick(holder.itemView, position);
        // Returning true marks the long press as handled, so the view does not also fire a click
        // when the finger lifts.
        return true;
    }
}
