/*
 * Opens a web page for a tapped banner slide, passing the whole BannerData of that slide to
 * WebViewActivity.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.content.Intent;

import com.seldetia.module.webactivity.WebViewActivity;
import com.example.common.bean.BannerData;
import com.example.common.support.InputUtils;
import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {
	final FragmentMainPage page;

	BannerClickListener(FragmentMainPage page) {
		this.page = page;
	}

	@Override
	public void OnBannerClick(int position) {
		// A slide whose link URL is blank does nothing when tapped.
		if (!InputUtils.isBlank(page.bannerData.get(position).getLinkURL())) {
			Intent intent = new Intent(page.getActivity(), WebViewActivity.class);
			intent.putExtra("banner", page.bannerData.get(position));
			page.startActivity(intent);
		}
	}
}
