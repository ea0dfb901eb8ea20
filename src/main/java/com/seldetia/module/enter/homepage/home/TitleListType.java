/*
 * A Gson TypeToken subclass whose getType() returns the full generic type
 * BaseResult<ArrayList<TitleData>>, for use when parsing the title list.
 */
package com.seldetia.module.enter.homepage.home;

import com.example.common.bean.BaseResult;
import com.example.common.bean.TitleData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TitleListType extends TypeToken<BaseResult<ArrayList<TitleData>>> {
    final FragmentHomeModel model;
    TitleListType(FragmentHomeModel model) {
        this.model = model;
    }
}
