/*
 * Captures the generic type BaseResult<ArrayList<ListData>> through a TypeToken subclass for
 * response parsing; the model field is only stored.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class NewsListTypeToken extends TypeToken<BaseResult<ArrayList<ListData>>> {
    final FragmentNewsPageModel model;

    NewsListTypeToken(FragmentNewsPageModel fragmentNewsPageModel) {
        model = fragmentNewsPageModel;
    }
}
