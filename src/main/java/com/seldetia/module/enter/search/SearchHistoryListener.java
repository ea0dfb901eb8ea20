/*
 * Reports a change to search history as an action code together with a list of SearchEntity
 * records.
 */
package com.seldetia.module.enter.search;

import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

public interface SearchHistoryListener {
    void onHistoryChanged(int action, List<SearchEntity> searchEntities);
}
