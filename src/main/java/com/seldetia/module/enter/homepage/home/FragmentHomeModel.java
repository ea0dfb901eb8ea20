/*
 * Fetches the home category list with an OkGo POST to a URL built from a string resource.
 * TitleListType supplies the full generic type, and TitleListCallback parses the response and
 * reports it to the caller's ResultCallback.
 */
package com.seldetia.module.enter.homepage.home;

import android.content.Context;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.example.common.bean.BaseResult;
import com.example.common.bean.TitleData;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentHomeModel implements HomeContract.HomeModel {
    private Context context;
    public FragmentHomeModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadTitles(final ResultCallback callback) {
        String url = TApplication.instance.getContentUrl(R.string.urlTitleList);
        Type objType = new TitleListType(this).getType();
        // Tagging with the context lets FragmentHome cancel the request in onDestroy.
        PostRequest request = OkGo.<BaseResult<ArrayList<TitleData>>>post(url).tag(context);
        // With FIRST_CACHE_THEN_REQUEST, a copy cached under "ReadTitle" arrives first through
        // onCacheSuccess and the network reply follows, so the callback can fire twice.
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheKey("ReadTitle")
                .execute(new TitleListCallback(this, objType, callback));
    }
}
