/*
 * Turns the banner endpoint's raw JSON text into a list of BannerData for a ResultCallback. A body
 * that is empty, carries a status other than 1, or has no data is passed on as an empty list
 * rather than as a failure. Only a transport error reaches onFailure.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.bean.BannerData;
import com.example.common.bean.BaseBean;
import com.example.common.bean.BaseResult;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.ResultCallback;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

class BannerCallback extends JsonCallback<String> {
	final FragmentMainPageModel model;
	final ResultCallback callback;

	BannerCallback(FragmentMainPageModel model, Class clazz, ResultCallback callback) {
		super(clazz);
		this.model = model;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<String> response) {
		// The body is first read only into BaseBean to check its status; the typed parse follows
		// only when that status is 1.
		BaseBean bean = new Gson().fromJson(response.body(), BaseBean.class);
		if (TextUtils.isEmpty(response.body()) || bean.get_STATUS() != 1) {
			callback.onSuccess(new ArrayList<>());
		} else {
			// The TypeToken subclass keeps the generic type, so Gson fills getData() with
			// BannerData items.
			Type type = new BannerResultType(this).getType();
			BaseResult<ArrayList<BannerData>> result = new Gson().fromJson(response.body(), type);
			if (result.getData() == null) {
				callback.onSuccess(new ArrayList<>());
			} else {
				LogUtils.e(result.getData().toString());
				callback.onSuccess(result.getData());
			}
		}
	}

	@Override
	public void onError(Response<String> response) {
		super.onError(response);
		// The message carries the HTTP status code of the failed response.
		callback.onFailure("网络异常 errorCode = " + response.code());
	}
}
