/*
 * Shows ten identical activity titles in a RecyclerView inside a SmartRefreshLayout with
 * pull-to-refresh and load-more. onCreate sets the layout, initViews binds the views, the back
 * button, a presenter and the adapter, and initListeners registers this activity for refresh
 * events. Each gesture posts a task that ends the spinner after 1500 ms; the list never changes.
 */
package com.seldetia.module.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seldetia.module.R;
import com.example.common.base.ViewSetup;
import com.example.common.base.BaseActivity;
import com.example.common.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ActivitiesActivity extends BaseActivity implements ActivitiesContract.View, ViewSetup,
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    TitleView titleView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private ActivitiesAdapter adapter;

    private ActivitiesContract.Presenter presenter;
    /**
     * Passed to ActivitiesAdapter, which keeps this same list object and reads its size and titles
     * on each bind.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Bound to the Looper of the thread that builds the activity, which is the main thread, so
     * posted tasks run there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews looks up views inside it.
        setContentView(R.layout.activity_activities);

        // binds the views, then registers the refresh listener
        initViews();
        // Must follow initViews, which assigns refreshLayout. In the other order this call would
        // throw NullPointerException.
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        recyclerView = findView(R.id.rv);
        refreshLayout = findView(R.id.srl);

        setBarcolor(titleView);
        // BackClickListener finishes this activity when the title's left control is tapped.
        titleView.setLeftClickListener(new BackClickListener(this));

        presenter = new ActivitiesPresenter(this);

        // Ten copies of one title fill the list; no code on this screen adds, removes or reloads
        // entries.
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");
        items.add("【有奖活动】#一句话证明你是做安全评价的");

        adapter = new ActivitiesAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Waits 1500 ms before LoadMoreTask runs. Nothing else is started here.
        handler.postDelayed(new LoadMoreTask(this), 1500);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Same 1500 ms delay as onLoadMore; RefreshTask then ends the refresh spinner.
        handler.postDelayed(new RefreshTask(this), 1500);
    }
}
