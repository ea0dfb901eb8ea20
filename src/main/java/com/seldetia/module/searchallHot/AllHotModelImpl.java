/*
 * Stateless model for the hot-search list; it defines no methods.
 */
package com.seldetia.module.searchallHot;

/**
 * 热门搜索的Model层实现
 */
public class AllHotModelImpl implements AllHotContract.AllHotModel {

    public AllHotModelImpl() {
    }
}
