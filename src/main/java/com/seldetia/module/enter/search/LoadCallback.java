package com.seldetia.module.enter.search;

import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

/**
 * A history callback whose implementers receive the list through onLoaded.
 */
public interface LoadCallback extends HistoryCallback {
    void onLoaded(int dir, List<SearchEntity> list);

    @Override
    default void showHistory(int dir, List<SearchEntity> list) {
        onLoaded(dir, list);
    }
}
