/*
 * Opens WebActivity with the current active entry's URL and title under the extras "link" and
 * "title", then closes the active-page dialog.
 */
package com.seldetia.module.enter;

import android.content.Intent;
import android.view.View;

import com.seldetia.module.webactivity.WebActivity;

class OpenWebClickListener implements View.OnClickListener{
    final EnterActivity activity;

    OpenWebClickListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebActivity.class);
        // activity.active must be set before the click, because both extras are read from it.
        i.putExtra("link", activity.active.getURL());
        i.putExtra("title", activity.active.getTitle());
        activity.startActivity(i);
        activity.activeDialog.dismiss();
    }
}
