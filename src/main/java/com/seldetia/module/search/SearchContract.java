package com.seldetia.module.search;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.seldetia.module.enter.search.HistoryCallback;
import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

public interface SearchContract {

    /**
     * For search, action 0 restarts at page 1 and action 1 requests the next page.
     */
    interface ModelContract {

        /**
         * 根据关键字搜索.
         * @param action 0-刷新，1-上拉加载
         * @param word 搜索关键字
         * @param saveHistory 是否保存搜索记录，false-不保存
         * @param callback 结果回调
         */
        void search(int action, String word, boolean saveHistory, CodedValueCallback callback);

        /**
         * 加载热搜
         */
        void loadHotSearch(ResultCallback callback);
        /**
         * 加载历史记录，加载完后由{@link HistoryCallback#showHistory(int, List)}返回
         * @param mode 0-显示两条，1-加载全部
         */
        void loadHistory(int mode, HistoryCallback callback);

        /**
         * 清空历史记录
         */
        void clearHistory(ResultCallback callback);

        /**
         * 删除某条历史记录
         */
        void deleteHistory(SearchEntity entity, ResultCallback callback);
    }

    interface PresenterContract extends IPresenter {

        /**
         * 提交搜索的关键词给模型
         */
        void searchKeyword(int action, String word, boolean saveHistory);

        /**
         * 删除搜索历史中的一条
         */
        void deleteHistoryItem(SearchEntity entity);

        /**
         * Deletes all search history. Called when the last row of the expanded history is tapped;
         * historyExpanded is set back to 0 first.
         */
        void clearHistory();
        /**
         * Reloads the history in the activity's mode (0 or 1) after searches, errors, completed
         * actions and closing the query.
         */
        void loadHistory(int mode);

        /**
         * Called once during setup, after the adapters are attached.
         */
        void loadData();
    }

    interface ViewContract extends IView<PresenterContract> {

        /**
         * 调用完搜索API得到结果时的View回调
         */
        void showResults(int action, Object object);


        /**
         * 得到历史搜索记录时的View回调
         */
        void showHistory(int mode, List<SearchEntity> list);

        /**
         * 当完成Model中某个操作时的View回调
         */
        void onActionDone(Object object);

        /**
         * 调用API出现错误时的View回调
         */
        void showError(String result);

        /**
         * 得到热搜
         */
        void showHotSearch(Object o);
        /**
         * 显示提示信息
         * @param msg 提示
         */
        void showMessage(String msg);
        /**
         * Unlike showMessage, does nothing when the message is null.
         */
        void showMessageIfPresent(String msg);
    }

}
