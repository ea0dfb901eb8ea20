/*
 * Back-button listener for WebWorkActivity. It hands the loaded work and its list index back as an
 * OK result, then finishes the activity.
 */
package com.seldetia.module.webwork;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final WebWorkActivity activity;

    ReturnClickListener(WebWorkActivity webWorkActivity) {
        this.activity = webWorkActivity;
    }

    @Override
    public void onClick(View v) {
        //返回数据给调用的Activity
        Intent i = new Intent();
        i.putExtra("work", activity.work);
        // index is -1 when the caller passed none.
        i.putExtra("index", activity.index);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
