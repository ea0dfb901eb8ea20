/*
 * Builds and sends the list and banner requests, handing their results to ListCallback and
 * BannerCallback. It also keeps the page counter, which load-more advances and refresh resets.
 * Every request is tagged with the context, so the fragment can cancel them all together.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.content.Context;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.example.common.UserCache;
import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 工作页的Model
 */

public class FragmentMainPageModel implements HomeContract.Model {
	/**
	 * 主页已经加载的页数; ListCallback takes back a load-more page that did not arrive.
	 */
	int pageIndex = -1;

	private Context context;

	public FragmentMainPageModel(Context context) {
		this.context = context;
	}

	@Override
	public void loadList(int mode, CodedValueCallback callback, int catId) {
		String url = TApplication.instance.getContentUrl(R.string.urlWorkList);
		Type type = new ListResultType(this).getType();
		PostRequest<BaseResult<ArrayList<ListData>>> request = OkGo.
				post(url);
		// Refresh, or the first ever call, starts at page 1; load-more moves one page on. For
		// example, after a refresh (1), two load-mores send pages 2 and then 3.
		if (pageIndex == -1 || mode == 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// The request sends the cached user id, the category as catid, and the page number, all as
		// strings.
		request.params("userId", UserCache.getUserId())
				.tag(context).params("catid", catId + "")
				.params("page", pageIndex + "")
				.execute(new ListCallback(this, type, callback, mode));
	}

	@Override
	public void loadBanner(ResultCallback callback) {
		// Banners come from a GET with the fixed code app_banner; the body is read as plain text
		// and parsed in BannerCallback.
		OkGo.<String>get(TApplication.instance.getBannerListUrl())
				.tag(context)
				.params("code", "app_banner")
				.execute(new BannerCallback(this, String.class, callback));
	}

}
