/*
 * Checks each list response and either hands it on through onValue or reports an error through
 * onError. A load-more that brings no usable page steps the model's page counter back.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.JsonCallback;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * mode comes from the model and is passed back unchanged to onValue.
 */
class ListCallback extends JsonCallback<BaseResult<ArrayList<ListData>>> {
	final FragmentMainPageModel model;
	final CodedValueCallback callback;
	final int mode;

	ListCallback(FragmentMainPageModel model, Type type, CodedValueCallback callback, int mode) {
		super(type);
		this.model = model;
		this.callback = callback;
		this.mode = mode;
	}

	@Override
	public void onSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
		// In every failing branch the step back applies only to load-more. A refresh sets the page
		// to 1 afresh, so it needs no undo. For example, a failed page 3 leaves pageIndex at 2,
		// and the next load-more asks for page 3 again.
		if (response.body() == null) {
			if (mode != 0) model.pageIndex--;
			callback.onError("无更多数据");
		} else {
			// Only code 10002 with non-null data counts as a page of results.
			if (response.body().getCode() == 10002) {
				if (response.body().getData() != null) {
					callback.onValue(mode, response.body());
				} else {
					if (mode != 0) model.pageIndex--;
					callback.onError("无更多数据");
				}
			} else {
				if (mode != 0) model.pageIndex--;
				// For other codes the server's own message is shown.
				callback.onError(response.body().getMsg());
			}
		}
	}
	@Override
	public void onCacheSuccess(Response<BaseResult<ArrayList<ListData>>> response) {
		super.onCacheSuccess(response);
		// A cached body is passed on without the code and data checks that onSuccess applies.
		callback.onValue(mode, response.body());
	}

	@Override
	public void onError(Response<BaseResult<ArrayList<ListData>>> response) {
		super.onError(response);
		if (mode != 0) model.pageIndex--;
		callback.onError("网络异常 errorCode = " + response.code());
	}
}
