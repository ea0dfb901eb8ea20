/*
 * A single-method interface, so a lambda can implement it.
 */
package com.seldetia.module.enter.search;

import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

/**
 * Receives the loaded search history, newest first, with the display mode it was asked for.
 */
public interface HistoryCallback {
    void showHistory(int mode, List<SearchEntity> list);
}
