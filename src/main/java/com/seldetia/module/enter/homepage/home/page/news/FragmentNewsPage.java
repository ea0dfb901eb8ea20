/*
 * Shows a paged list of items for one category, taken from the TitleData argument, in a
 * RecyclerView inside a SmartRefreshLayout that supports pull-to-refresh and pull-up load-more.
 * init builds the presenter and the adapter chain, where HomeRecyclerAdapter is wrapped by
 * HeaderFooterAdapter, and then requests load type 0 at once. Pull gestures call loadPage with 0
 * or 1. Results come back through showData or showError, which end the running animation and then
 * replace or extend the items list. That list is handed to the inner adapter and is also read by
 * NewsItemClickListener. On destroy, requests tagged with the context are cancelled.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.home.page.HomeRecyclerAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.AppConstants;
import com.example.common.adapter.HeaderFooterAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.bean.TitleData;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FragmentNewsPage extends BaseFragment implements NewsContract.View, OnRefreshLoadMoreListener {
    private TitleData title;

    /**
     * Stores the title in the fragment arguments under "TitleData", the key onCreate reads back;
     * arguments are kept when the system recreates the fragment.
     */
    public static FragmentNewsPage newInstance(TitleData title) {
        Bundle args = new Bundle();
        args.putSerializable("TitleData", title);
        FragmentNewsPage fragment = new FragmentNewsPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: without arguments getArguments() returns null and
        // this line throws.
        this.title = (TitleData) this.getArguments().getSerializable("TitleData");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.recyclerView != null) outState.putInt("y", recyclerView.getScrollY());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void init(View view) {

        // 获取数据源
        presenter = new NewsPresenter(this.getContext(), this);
        // 初始化布局控件
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // With auto load-more off, onLoadMore runs only when the user pulls past the end of the
        // list, not as soon as the end scrolls into view.
        refreshLayout.setEnableAutoLoadMore(false);
        // 初始化适配器

        adapter = new HomeRecyclerAdapter(this.getActivity(), this.items);
        // The RecyclerView shows this wrapper, not the inner adapter, so showData notifies the
        // wrapper.
        wrapperAdapter = new HeaderFooterAdapter<>(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(wrapperAdapter);
        // Load type 0 makes the model start at page 1.
        presenter.loadPage(0, title.getCatid());

    }

    @Override
    public void initViews() {
        // refreshLayout and adapter must already have been set by init when this runs.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickLitener(new NewsItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Package-private so NewsItemClickListener can look up a tapped item by position. showData
     * refills it in place and never replaces it, so the reference given to the adapter stays the
     * same.
     */
    ArrayList<ListData> items = new ArrayList<>();
    private NewsContract.Presenter presenter;
    private SmartRefreshLayout refreshLayout;
    private HomeRecyclerAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    private RecyclerView recyclerView;


    /**
     * object is the BaseResult body passed on by NewsListCallback. Type 0 replaces the list, type
     * 1 appends, and any other type only notifies. For example, with 20 items shown, a load-more
     * page of 7 items (when PAGE_SIZE is larger) shows the toast and grows the list to 27.
     */
    @Override
    public void showData(int loadType, Object object) {
        if (loadType == 0) {
            // 刷新完成
            refreshLayout.finishRefresh();
            // Clearing before addAll makes a refresh replace the list instead of adding a
            // duplicate of page 1.
            items.clear();
            items.addAll(((BaseResult<ArrayList<ListData>>) object).getData());
        } else if (loadType == 1) {
            refreshLayout.finishLoadMore();
            // Fewer than PAGE_SIZE items is taken as the last page. Those items are still appended below.
            if (((ArrayList<ListData>) ((BaseResult) object).getData()).size() < AppConstants.PAGE_SIZE) {
                ToastUtils.showShort("无更多数据");
            }


            items.addAll(((BaseResult<ArrayList<ListData>>) object).getData());

        }

        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Both animations are ended because the error message does not say which load type failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadPage(1, this.title.getCatid());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadPage(0, this.title.getCatid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this context, which includes those that loadList
        // tagged with the same context given to the presenter in init.
        OkGo.getInstance().cancelTag(this.getContext());
    }


}
