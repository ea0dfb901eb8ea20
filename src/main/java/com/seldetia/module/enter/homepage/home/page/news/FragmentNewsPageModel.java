/*
 * Builds and sends the POST request for one page of list items and keeps the current page number
 * between calls. Load type 0, or the very first call, restarts at page 1; any other type advances
 * by one before sending. The request carries the user id, category id and page, is tagged with the
 * context so it can be cancelled, and its response goes to NewsListCallback.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import android.content.Context;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.example.common.UserCache;
import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentNewsPageModel implements NewsContract.Model {
    /**
     * -1 means no page has been requested yet, so the first call always asks for page 1.
     * NewsListCallback takes back a load-more page that did not arrive.
     */
    int page = -1;
    private Context context;

    public FragmentNewsPageModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadList(int loadType, CodedValueCallback callback, int catId) {
        String url = TApplication.instance.getContentUrl(R.string.urlWorkList);
        // The TypeToken subclass captures the full generic type so the JSON response can be parsed
        // into BaseResult<ArrayList<ListData>>.
        Type listType = new NewsListTypeToken(this).getType();
        PostRequest<BaseResult<ArrayList<ListData>>> request = OkGo.<BaseResult<ArrayList<ListData>>>post(url);
        // 0 为刷新，从第一页开始；其它加载下一页
        if (page == -1 || loadType == 0) {
            page = 1;
        } else {
            page++;
        }
        request.params("userId", UserCache.getUserId());
        request.tag(context)
                .params("catid","" + catId)
                .params("page", "" + page)
                .execute(new NewsListCallback(this, listType, callback, loadType));

    }
}
