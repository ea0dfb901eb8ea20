/*
 * Shows the full hot-search list passed in by the caller and opens the search screen for a tapped
 * word. onCreate sets the layout, then initViews reads the list from the "list" extra, styles the
 * title bar and binds the list to a HotSearchAdapter. initListeners then attaches item clicks. The
 * same hotList backs both the adapter and the click handler.
 */
package com.seldetia.module.searchallHot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldetia.module.R;
import com.seldetia.module.search.HotSearchAdapter;
import com.seldetia.module.search.SearchActivity;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.base.ViewSetup;
import com.example.common.base.BaseActivity;
import com.example.common.bean.HotSearch;
import com.example.common.widgets.TitleView;

import java.util.ArrayList;

/**
 * 热门搜索列表界面
 */
public class AllHotActivity extends BaseActivity implements AllHotContract.AllHotView, ViewSetup {

    private AllHotContract.AllHotPresenter presenter;
    ListView listView;
    TitleView titleView;
    private ArrayList<HotSearch> hotList;
    private HotSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_hot);
        initViews();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        listView = findView(R.id.lv);

        // The caller must put an ArrayList<HotSearch> under "list", and its size is logged
        // straight away.
        hotList = (ArrayList<HotSearch>) getIntent().getSerializableExtra("list");
        LogUtils.e("size = " + hotList.size());
        presenter = new AllHotPresenterImpl(this);
        applyStatusBarPadding(this, R.id.root);

        titleView.setTitleTextColor(getResources().getColor(R.color.per38Black)).
                setLeftIconColor(getResources().getColor(R.color.per38Black))
                .setTitleBackgroundColor(getResources().getColor(R.color.white))
                .setLeftClickListener(new AllHotBackListener(this));
        adapter = new HotSearchAdapter(hotList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // This activity receives the item clicks and handles them in onItemClick below.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotList, the same list given to the adapter. For position 2, the word
        // of hotList.get(2) is sent to SearchActivity under "word".
        super.onItemClick(parent, view, position, id);
        // 进入搜索列表Activity---直接跳转关键字搜索列表
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("word", hotList.get(position).getWord());
        startActivity(i);
    }
}
