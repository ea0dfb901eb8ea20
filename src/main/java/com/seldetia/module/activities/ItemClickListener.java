/*
 * Forwards a row tap to the adapter's onItemClickListener, passing the row view and the position
 * captured at bind time. The handler is read from the adapter on each tap, so the one set most
 * recently is used.
 */
package com.seldetia.module.activities;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    ItemClickListener(ActivitiesAdapter activitiesAdapter, ActivitiesAdapter.ItemViewHolder
            activitiesHolder, int position) {
        this.activitiesAdapter = activitiesAdapter;
        this.activitiesHolder = activitiesHolder;
        this.position = position;
    }

    final  ActivitiesAdapter activitiesAdapter;
    final  ActivitiesAdapter.ItemViewHolder activitiesHolder;
    final  int position;
    @Override
    public void onClick(View view) {
        this.activitiesAdapter.onItemClickListener.onItemClick(activitiesHolder.itemView, position);
    }
}
