/*
 * Captures the generic type BaseResult<ArrayList<HotSearch>> through a TypeToken subclass so the
 * JSON callback can parse the hot search response.
 */
package com.seldetia.module.search;

import com.example.common.bean.BaseResult;
import com.example.common.bean.HotSearch;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HotSearchTypeToken extends TypeToken<BaseResult<ArrayList<HotSearch>>> {
    final SearchModel model;

    HotSearchTypeToken(SearchModel model) {
        this.model = model;
    }
}
