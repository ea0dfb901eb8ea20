/*
 * Opens WebWorkActivity for a tapped search result, passing its list position and its item id.
 */
package com.seldetia.module.search;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.seldetia.module.webwork.WebWorkActivity;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    ResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(activity,WebWorkActivity.class);
        intent.putExtra("index",position);
        // The position indexes the activity's results list, which is the list the result adapter
        // shows.
        intent.putExtra("ID",activity.results.get(position).getItemid());
        // Shared element transitions exist from Lollipop on, so newer systems animate the tapped
        // row under the name itemHomeRl and older ones start the screen without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, "itemHomeRl");
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
