package com.seldetia.module.enter.homepage.home.page.news;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.seldetia.module.webwork.WebWorkActivity;
import com.example.common.callback.OnItemClickListener;

/**
 * Opens the clicked news item in WebWorkActivity, passing its position and item id.
 */
class NewsItemClickListener implements OnItemClickListener {
    final FragmentNewsPage fragment;

    NewsItemClickListener(FragmentNewsPage fragmentNewsPage) {
        fragment = fragmentNewsPage;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(fragment.getActivity(), WebWorkActivity.class);
        intent.putExtra("index", i);
        // i must be a valid index into fragment.items, the list the adapter displays.
        intent.putExtra("ID", fragment.items.get(i).getItemid());
        // Shared-element transitions need API 21. Older versions start the activity without the
        // "itemHomeRl" transition.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), (View) view, "itemHomeRl");
            fragment.startActivity(intent, options.toBundle());
        } else {
            fragment.startActivity(intent);
        }

    }
}
