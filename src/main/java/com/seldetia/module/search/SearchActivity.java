/*
 * Runs the search screen, which switches between a panel of history and hot words and a
 * refreshable list of results. User actions mostly arrive through the listener classes in this
 * package. These listeners set keyword, saveHistory and historyExpanded and then call the
 * presenter, which answers through the ViewContract methods here. Each adapter wraps one of the
 * lists kept in this activity, so those lists are changed in place and followed by
 * notifyDataSetChanged. Search results, errors and finished actions each reload the history in the
 * current mode, so a saved or deleted word shows at once.
 */
package com.seldetia.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldetia.module.R;
import com.seldetia.module.searchallHot.AllHotActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.AppConstants;
import com.example.common.base.ViewSetup;
import com.example.common.base.BaseActivity;
import com.example.common.bean.BaseResult;
import com.example.common.bean.HotSearch;
import com.example.common.bean.ListData;
import com.example.common.greenDao.daoEntity.SearchEntity;
import com.example.common.support.InputUtils;
import com.example.common.widgets.FontView;
import com.example.common.widgets.MyGridView;
import com.example.common.widgets.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.ViewContract,ViewSetup, OnRefreshLoadMoreListener {

    private FontView backButton;
    FontView closeButton;
    EditText searchInput;
    private ScrollView historyScrollView;
    private MyListView historyList;
    private MyGridView hotGrid;
    private TextView allHotView;
    private SmartRefreshLayout refreshLayout;
    private ListView resultList;
    private ArticleAdapter resultAdapter;
    private HistoryAdapter historyAdapter;
    private HotSearchAdapter hotAdapter;
    /**
     * Shared with resultAdapter and ResultItemClickListener; it is cleared and refilled rather
     * than replaced, so the adapter keeps seeing it.
     */
    ArrayList<ListData> results = new ArrayList<>();
    /**
     * Rows shown by historyAdapter, including the action row appended by showHistory, so positions
     * here match list positions.
     */
    List<SearchEntity> history = new ArrayList<>();
    /**
     * The full hot list from the last response, passed whole to AllHotActivity.
     */
    private ArrayList<HotSearch> allHotList = new ArrayList<>();
    /**
     * The first ten entries of allHotList, shown in the grid.
     */
    ArrayList<HotSearch> hotList = new ArrayList<>();
    private int searchType;
    /**
     * The last searched keyword, trimmed when taken from the input; onLoadMore and onRefresh
     * compare it with the current input to tell a new query from paging.
     */
    String keyword;
    /**
     * Passed to every search; no method of this activity sets it back to true once it is false, so
     * later searches are not recorded.
     */
    boolean saveHistory = true;
    /**
     * 0 shows two history words and 1 shows all of them; HistoryItemClickListener flips it, and
     * every history reload passes it as the mode.
     */
    int historyExpanded = 0;

    /**
     * Package-private so the listener classes can call it directly.
     */
    SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initListeners attaches listeners to the views that initViews looks up, so these two calls must
        // stay in this order.
        initViews();  initListeners();
    }

    @Override
    public void initViews() {
        resultList = findView(R.id.lv);
        refreshLayout = findView(R.id.srl);
        backButton = findView(R.id.fvBack);
        closeButton = findView(R.id.fvClose);
        searchInput=findView(R.id.etSearch);
        historyScrollView = findView(R.id.svLv);
        historyList = findView(R.id.lvHistory);
        hotGrid = findView(R.id.gvHot);
        allHotView = findView(R.id.tvAllHot);
        // The type extra defaults to 1; the word extra may be absent, which leaves keyword null
        // until the first search.
        searchType = getIntent().getIntExtra("type",1);
        keyword = getIntent().getStringExtra("word");

        applyStatusBarPadding(this,R.id.root);

        presenter = new SearchPresenter(this,this);

        // Load-more runs only on an explicit pull, not when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        resultAdapter = new ArticleAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultList.setFocusable(false);

        historyAdapter = new HistoryAdapter(history, this, new HistoryDeleteCallback(this));
        historyList.setAdapter(historyAdapter);

        hotAdapter = new HotSearchAdapter(hotList,this);
        hotGrid.setAdapter(hotAdapter);

        // Starts in collapsed mode and asks for the hot words; the answers arrive through
        // showHistory and showHotSearch.
        presenter.loadHistory(historyExpanded);
        presenter.loadData();

        // 如果其它Activity给了搜索关键词，直接进行搜索
        if (!InputUtils.isBlank(keyword)) {
            refreshLayout.setVisibility(View.VISIBLE);
            historyScrollView.setVisibility(View.GONE);
            // Keywords handed in by another activity are searched without being saved to the
            // history.
            saveHistory = false;
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
            closeButton.setVisibility(View.VISIBLE);
            presenter.searchKeyword(0, keyword ,saveHistory);
        }

    }

    @Override
    public void initListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(this);
        resultList.setOnItemClickListener(new ResultItemClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        hotGrid.setOnItemClickListener(new HotItemClickListener(this));

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        allHotView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fvBack) {
            finish();
        } else if (id == R.id.fvClose) {
            // Reloads the history in the current mode, then clears the query and returns to the
            // history panel.
            presenter.loadHistory(historyExpanded);
            searchInput.setText("");
            refreshLayout.setVisibility(View.GONE);
            historyScrollView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvAllHot) {
            Intent intent = new Intent(this,AllHotActivity.class);
            // The whole list goes to the next screen, not just the ten shown here.
            intent.putExtra("list",allHotList);
            startActivity(intent);
        }
    }


    @Override
    public void showHistory(int mode, List<SearchEntity> list) {
        // A null list leaves the current rows as they are.
        if (list != null) {
            history.clear();
            // 历史记录多于两条时，末尾追加一条操作项
            if (list.size() > 2) {
                SearchEntity more = new SearchEntity();
                // With 5 stored words, mode 0 gives two words plus the expand row with id -1, and
                // mode 1 gives all 5 plus the clear row with id -2; HistoryAdapter draws these ids
                // as tip rows.
                if (mode == 0) {
                    history.add(list.get(0));
                    history.add(list.get(1));
                    more.setId((long) -1);
                    more.setWord("展开全部搜索记录");
                } else if (mode == 1) {
                    history.addAll(list);
                    more.setId((long) -2);
                    more.setWord("清除搜索记录");
                }
                history.add(more);
            } else {
                history.addAll(list);
                if(history.size()>0){
                    historyList.setVisibility(View.VISIBLE);
                }else {
                    historyList.setVisibility(View.GONE);
                }
            }
            historyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showResults(int action, Object object) {
        // Refreshes the history first, since the search may just have saved its word.
        presenter.loadHistory(historyExpanded);
        if (action == 0) {
            refreshLayout.finishRefresh();
            results.clear();
            // The object must be the BaseResult of ListData that the search callback delivers; an
            // empty first page keeps the history panel on screen.
            results.addAll(((BaseResult<ArrayList<ListData>>) object).getData());
            if (results.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                historyScrollView.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(this);
            }
        } else if (action == 1) {
            refreshLayout.finishLoadMore();
            // A load-more page with fewer than PAGE_SIZE items is treated as the last page.
            if(((BaseResult<ArrayList<ListData>>) object).getData().size()<AppConstants.PAGE_SIZE){
                ToastUtils.showShort("无更多数据");
            }
            // A short page is still appended after the toast.
            results.addAll(((BaseResult<ArrayList<ListData>>) object).getData());
            KeyboardUtils.hideSoftInput(this);
        }

        resultAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String message) {
        presenter.loadHistory(historyExpanded);
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(message);
    }

    @Override
    public void onActionDone(Object object) {
        presenter.loadHistory(historyExpanded);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showHotSearch(Object object) {
       allHotList.clear();
        /**
         * 获取所有热搜数据
         */
        allHotList.addAll(((BaseResult<ArrayList<HotSearch>>)object).getData());
       hotList.clear();
       /**
        * 获取热搜的前10条热搜数据
        */
        for(int i=0;i<10 && i<allHotList.size();i++){
            hotList.add(allHotList.get(i));
        }
       hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageIfPresent(String message) {
        if (message != null) {
            showToast(message);
        }
    }

    /**
     * Searches from the first page when the keyword changed, otherwise loads the next page.
     * @param layout the refresh layout
     */
    @Override
    public void onLoadMore(RefreshLayout layout) {
        // When the input has changed since the last search, the pull starts a new first-page
        // search for the new text. The load-more indicator is stopped here because showResults
        // stops only the refresh indicator for action 0.
        if (!keyword.equals(searchInput.getText().toString().trim())) {
            refreshLayout.finishLoadMore();
            keyword = searchInput.getText().toString().trim();
            presenter.searchKeyword(0, keyword ,saveHistory);
        } else {
            presenter.searchKeyword(1, keyword ,saveHistory);
        }
    }

    /**
     * Searches the current keyword from the first page.
     * @param layout the refresh layout
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        // The trimmed input becomes the keyword, so a refresh searches what is typed now.
        if (!keyword.equals(searchInput.getText().toString().trim())) {
            keyword = searchInput.getText().toString().trim();
        }
        presenter.searchKeyword(0, keyword ,saveHistory);
    }

}
