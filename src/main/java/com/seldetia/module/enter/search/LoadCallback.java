/*
 * Narrows HistoryCallback so that implementers write only onLoaded; showHistory forwards both
 * arguments unchanged.
 */
package com.seldetia.module.enter.search;

import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

/**
 * A history callback whose implementers receive the list through onLoaded.
 */
public interface LoadCallback extends HistoryCallback {
    void onLoaded(int mode, List<SearchEntity> list);

    @Override
    default void showHistory(int mode, List<SearchEntity> list) {
        onLoaded(mode, list);
    }
}
