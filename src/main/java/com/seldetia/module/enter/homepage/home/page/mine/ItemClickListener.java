/*
 * Opens the detail screen for a tapped list row, passing the row position as index and the item id
 * as ID.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.seldetia.module.webwork.WebWorkActivity;
import com.example.common.bean.ListData;
import com.example.common.callback.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
	final FragmentMainPage page;

	ItemClickListener(FragmentMainPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(page.getActivity(), WebWorkActivity.class);
		intent.putExtra("index", position);
		// The position is used directly as an index into the fragment's listData.
		intent.putExtra("ID",  page.listData.get(position).getItemid());
		// Scene transitions exist only from API 21 on; older devices fall back to a plain start.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //判断版本是否在5.0以上
			//共享元素转场动画
			ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(page.getActivity(), view, "itemHomeRl");
			page.startActivity(intent, options.toBundle());
		} else {
			page.startActivity(intent);
		}
	}
}
