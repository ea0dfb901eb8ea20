/*
 * Gson TypeToken subclass whose getType() yields the full generic type BaseResult<ListData>, which
 * the work request uses for parsing.
 */
package com.seldetia.module.webwork;

import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.google.gson.reflect.TypeToken;

class WorkTypeToken extends TypeToken<BaseResult<ListData>> {
    final WebWorkModel model;

    WorkTypeToken(WebWorkModel webWorkModel) {
        this.model = webWorkModel;
    }
}
