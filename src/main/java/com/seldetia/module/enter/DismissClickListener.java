/*
 * Click handler that only closes the activity's active-page dialog, which must already exist when
 * the click arrives.
 */
package com.seldetia.module.enter;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final EnterActivity activity;

    DismissClickListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activeDialog.dismiss();
    }
}
