/*
 * Serves the search screen's data: keyword searches and hot words over HTTP with OkGo, and the
 * search history stored through a greenDAO SearchEntityDao. The dao is fetched lazily from the
 * application's DaoSession by whichever method needs it first. History methods run synchronously
 * and answer on the caller's thread. Network answers go through SearchResultCallback and
 * HotSearchCallback. Search paging state lives in page, which SearchResultCallback also changes.
 */
package com.seldetia.module.search;

import android.content.Context;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.seldetia.module.enter.search.HistoryCallback;
import com.example.common.UserCache;
import com.example.common.bean.BaseResult;
import com.example.common.bean.HotSearch;
import com.example.common.bean.ListData;
import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.example.common.greenDao.dao.SearchEntityDao;
import com.example.common.greenDao.daoEntity.SearchEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchModel implements SearchContract.ModelContract {

    private SearchEntityDao entityDao;
    private Context context;
    /**
     * Last requested result page, which is -1 before the first search. Action 0 resets it to 1 and
     * any other action adds one, so refresh, load-more, load-more, refresh sends pages 1, 2, 3, 1.
     * SearchResultCallback takes back a load-more page that did not arrive.
     */
    int page = -1;

    public SearchModel(Context context) {
        this.context=context;
    }

    @Override
    public void search(final int action, String word, boolean saveHistory, final CodedValueCallback callback) {
        // 如果搜索之后允许保存历史记录
        if (saveHistory) {
            if (entityDao == null) {
                entityDao = TApplication.instance.getDaoSession().getSearchEntityDao();
            }

            // Deleting an existing row before inserting keeps at most one row per word, which
            // unique() needs since it fails when several rows match.
            SearchEntity entity = entityDao.queryBuilder()
                    .where(SearchEntityDao.Properties.wordProperty.eq(word))
                    .build()
                    .unique();

            // 选中的词不在搜索历史列表中，新加入
            if (entity == null) {

                // A null id lets the database assign the key on insert.
                SearchEntity newHistory = new SearchEntity(null, word);
                entityDao.insert(newHistory);
            } else {
                // 如果包含，则删除后插入
                entityDao.deleteByKey(entity.getId());
                SearchEntity newHistory = new SearchEntity(null, word);
                entityDao.insert(newHistory);
            }
        }
        String url =TApplication.instance.getContentUrl(R.string.urlSearchWork);
        Type type=new SearchResultTypeToken(this).getType();
        // Tagging the request with the context lets OkGo cancel it by that tag.
        PostRequest<BaseResult<ArrayList<ListData>>> request= OkGo.<BaseResult<ArrayList<ListData>>>post(url).tag(context);
        request.params("userId", UserCache.getUserId());
        request.params("kw" , "" + word);
        if(page==-1||action==0){
            page=1;
        }else {
            page++;
        }
        request.params("page", page + "");
        request.execute(new SearchResultCallback(this, type, callback,action));
    }


    /**
     * 加载热搜
     */
    @Override
    public void loadHotSearch(ResultCallback callback) {
        String url = TApplication.instance.getContentUrl(R.string.urlGetHot);
        Type type = new HotSearchTypeToken(this).getType();
        PostRequest<BaseResult<ArrayList<HotSearch>>> request=OkGo.<BaseResult<ArrayList<HotSearch>>>post(url)
                .cacheKey("GetHot")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new HotSearchCallback(this,type,callback));
    }

    @Override
    public void loadHistory(int mode, HistoryCallback callback) {
        if (entityDao == null) {
            entityDao = TApplication.instance.getDaoSession().getSearchEntityDao();
        }

        List<SearchEntity> history = entityDao.queryBuilder()
                .build()
                .list();
        // 最新一条搜索记录排在最上面
        Collections.reverse(history);

        // The callback runs before this method returns, and the mode is passed through unchanged.
        callback.showHistory(mode, history);
    }

    @Override
    public void clearHistory(ResultCallback callback) {
        if (entityDao == null) {
            entityDao = TApplication.instance.getDaoSession().getSearchEntityDao();
        }

        try {
            entityDao.deleteAll();
            // Success carries no value; any exception from deleteAll is reported as a failure
            // message instead of being thrown.
            callback.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("清除失败");
        }
    }

    @Override
    public void deleteHistory(SearchEntity entity, ResultCallback callback) {
        if (entityDao == null) {
            entityDao = TApplication.instance.getDaoSession().getSearchEntityDao();
        }

        SearchEntity delete = entityDao
                .queryBuilder()
                .where(SearchEntityDao.Properties.idProperty.eq(entity.getId()))
                .build()
                .unique();

        // An entry that is already gone still counts as success, so deleting the same row twice is
        // not an error.
        if (delete == null) {
            callback.onSuccess(null);
        } else {
            entityDao.deleteByKey(entity.getId());
            callback.onSuccess(null);
        }
    }
}
