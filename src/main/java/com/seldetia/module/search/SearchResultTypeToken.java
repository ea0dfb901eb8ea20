/*
 * Captures the generic type BaseResult<ArrayList<ListData>> through a TypeToken subclass so the
 * JSON callback can parse search results.
 */
package com.seldetia.module.search;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultTypeToken extends TypeToken<BaseResult<ArrayList<ListData>>> {
    final SearchModel model;

    SearchResultTypeToken(SearchModel model) {
        this.model = model;
    }
}
