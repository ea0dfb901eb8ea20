package com.seldetia.module.webwork;

import android.content.Context;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.example.common.UserCache;
import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.ResultCallback;
import com.example.common.support.InputUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

/**
 * Fetches a work's detail with a POST, using a per-work, per-user cache key.
 */
public class WebWorkModel implements WorkContract.WorkModel {
    private Context context;

    public WebWorkModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadWorkDetail(String workId, final ResultCallback callback) {
        String urlGetWorkDetails = TApplication.instance.getContentUrl(R.string.urlGetWorkDetails);
        String userId = UserCache.getUserId();
        // A blank user ID is sent as "". For example, work "42" with no user gives the cache key
        // "Work42_".
        if (InputUtils.isBlank(userId)) userId = "";
        Type type = new WorkTypeToken(this).getType();
        PostRequest<BaseResult<ListData>> request = OkGo.<BaseResult<ListData>>post(urlGetWorkDetails).tag(context);
        // Work and user are combined so users never share a cached entry. For example, "42" and
        // "u7" give "Work42_u7"; the "_" keeps work 1 of user 23 apart from work 12 of user 3.
        request.cacheKey("Work" + workId + "_" + userId);
        // The cached copy is delivered first and then the network result, so the callback may fire
        // twice.
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.params("userId", userId)
                .params("articleId", workId)
                .execute(new WorkResponseCallback(this, type, callback));
    }
}
