package com.seldetia.module.enter.homepage.home.page.mine;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type BaseResult<ArrayList<ListData>>, so the list request can be parsed
 * into typed rows.
 */
class ListResultType extends TypeToken<BaseResult<ArrayList<ListData>>> {
	final FragmentMainPageModel model;

	ListResultType(FragmentMainPageModel model) {
		this.model = model;
	}
}
