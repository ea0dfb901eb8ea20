/*
 * Presenter for the hot-search list. It keeps the view it is given and creates its own
 * AllHotModelImpl.
 */
package com.seldetia.module.searchallHot;

/**
 * 热门搜索的Presenter 的具体实现
 */
public class AllHotPresenterImpl implements AllHotContract.AllHotPresenter {

    private AllHotContract.AllHotView view;
    private AllHotContract.AllHotModel model;

    public AllHotPresenterImpl(AllHotContract.AllHotView view) {
        this.view = view;
        model = new AllHotModelImpl();
    }
}
