/*
 * Forwards a long press to the adapter's onItemLongClickListener with the row view and bind-time
 * position, reading the handler from the adapter on each press. Returning true marks the long
 * press as consumed, so no ordinary click follows it.
 */
package com.seldetia.module.activities;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    ItemLongClickListener(ActivitiesAdapter activitiesAdapter, ActivitiesAdapter.ItemViewHolder
            activitiesHolder, int position) {
        this.activitiesAdapter = activitiesAdapter;
        this.activitiesHolder = activitiesHolder;
        this.position = position;
    }

    final  ActivitiesAdapter activitiesAdapter;
    final  ActivitiesAdapter.ItemViewHolder activitiesHolder;
    final  int position;
    @Override
    public boolean onLongClick(View view) {
        this.activitiesAdapter.onItemLongClickListener.onItemLongClick(activitiesHolder.itemView, position);
        return  true;
    }
}
