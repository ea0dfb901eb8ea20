/*
 * Click handler that finishes the ActivitiesActivity it was built with, closing the screen when
 * the title's back control is tapped.
 */
package com.seldetia.module.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    BackClickListener(ActivitiesActivity activitiesActivity) {
        this.activitiesActivity = activitiesActivity;
    }

    final  ActivitiesActivity activitiesActivity;
    @Override
    public void onClick(View view) {
        this.activitiesActivity.finish();
    }
}
