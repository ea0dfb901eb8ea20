/*
 * Opens WebWorkActivity for a tapped list item, passing its position as "index" and the item's id
 * as "ID". On API 21 and above it adds a shared-element transition from the tapped view under the
 * name "itemHomeRl".
 */
package com.seldetia.module.enter.homepage.home.page.news;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.seldetia.module.webwork.WebWorkActivity;
import com.example.common.callback.OnItemClickListener;

class NewsItemClickListener implements OnItemClickListener {
    final FragmentNewsPage fragment;

    NewsItemClickListener(FragmentNewsPage fragmentNewsPage) {
        fragment = fragmentNewsPage;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), WebWorkActivity.class);
        intent.putExtra("index", position);
        // position must be a valid index into fragment.items, the list the adapter displays.
        intent.putExtra("ID", fragment.items.get(position).getItemid());
        // makeSceneTransitionAnimation exists only from API 21, so older versions start the
        // activity without a transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), view, "itemHomeRl");
            fragment.startActivity(intent, options.toBundle());
        } else {
            fragment.startActivity(intent);
        }

    }
}
