/*
 * Captures the generic type BaseResult<ArrayList<BannerData>>, so BannerCallback can hand Gson the
 * full parameterized type.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import com.example.common.bean.BannerData;
import com.example.common.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BannerResultType extends TypeToken<BaseResult<ArrayList<BannerData>>> {
	final BannerCallback callback;

	BannerResultType(BannerCallback callback) {
		this.callback = callback;
	}
}
