/*
 * Shows a banner carousel as a list header above a paged list, with pull-to-refresh and load-more.
 * init wires the views, creates the presenter and starts both loads. Results come back through the
 * HomeContract.View methods. The fragment owns listData and bannerData, and the click listeners
 * read both. Mode 0 replaces the list and mode 1 appends to it.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.home.page.HomeRecyclerAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.AppConstants;
import com.example.common.adapter.HeaderFooterAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.bean.BannerData;
import com.example.common.bean.BaseResult;
import com.example.common.bean.ListData;
import com.example.common.support.BannerImageLoader;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 工作页面
 */

public class FragmentMainPage extends BaseFragment implements HomeContract.View, OnRefreshLoadMoreListener {
	
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	/**
	 * Backing list shared by HomeRecyclerAdapter and ItemClickListener; it is changed only in
	 * showList.
	 */
	ArrayList<ListData> listData = new ArrayList<>();
	/**
	 * Backing list for the banner images, also read by BannerClickListener to find the tapped
	 * slide.
	 */
	ArrayList<BannerData> bannerData = new ArrayList<>();
	private Banner banner;
	private HomeContract.Presenter presenter;
	private HomeRecyclerAdapter adapter;
	private HeaderFooterAdapter headerAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_page;
	}

	@Override
	protected void init(View view) {
		presenter = new HomePresenter(getContext(), this);
		recyclerView = view.findViewById(R.id.rv);
		refreshLayout = view.findViewById(R.id.srl);
		// Loading more happens only on an explicit pull-up, not automatically when the end is
		// reached.
		refreshLayout.setEnableAutoLoadMore(false);
		adapter = new HomeRecyclerAdapter(getActivity(), listData);
		// The list adapter is wrapped, so the banner sits above the rows as a header view.
		headerAdapter = new HeaderFooterAdapter(adapter);
		bannerData.clear();
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, null);
		banner = headerView.findViewById(R.id.banner);
		banner.setImageLoader(new BannerImageLoader());
		banner.setOnBannerListener(new BannerClickListener(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		headerAdapter.addHeaderView(headerView);
		// The recycler gets the wrapping adapter; the inner adapter is never set on it directly.
		recyclerView.setAdapter(headerAdapter);
		presenter.loadBanners();
		// The first page is requested with category 0 as a refresh (mode 0).
		presenter.loadList(0, 0);
	}

	@Override
	public void initViews() {
		refreshLayout.setOnRefreshLoadMoreListener(this);
		adapter.setOnItemClickLitener(new ItemClickListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}


	@Override
	public void showBanners(Object bannersData) {
		ArrayList<BannerData> bannerDatas = (ArrayList<BannerData>) bannersData;
		bannerData.clear();

		// An empty or null result stops autoplay and hides the banner, so no empty carousel is
		// left on screen.
		if (bannersData == null || bannerDatas.size() == 0) {
			banner.stopAutoPlay();
			banner.setVisibility(View.GONE);
		} else {
			banner.setVisibility(View.VISIBLE);
			bannerData.addAll(bannerDatas);
			banner.setImages(bannerData);
			// Each slide shows for 3000 ms before autoplay moves on.
			banner.setDelayTime(3000);
			banner.start();
		}
	}


	@Override
	public void showToast(String msg) {
		ToastUtils.showShort(msg);
	}


	@Override
	public void showList(int mode, Object res) {
		if (mode == 0) {
			refreshLayout.finishRefresh();
			listData.clear();
			// The refresh result replaces the current rows rather than adding to them.
			listData.addAll((Collection<? extends ListData>) ((BaseResult) res).getData());
		} else if (mode == 1) {
			refreshLayout.finishLoadMore();
			// A page with fewer than PAGE_SIZE items is taken as the last one. For example, 7 items are
			// still appended, and the no-more-data toast is shown.
			if (((ArrayList<ListData>) ((BaseResult) res).getData()).size() < AppConstants.PAGE_SIZE) {
				ToastUtils.showShort("无更多数据");
			}
			listData.addAll((Collection<? extends ListData>) ((BaseResult) res).getData());
		}

		// The notification goes to the wrapper, because it is the adapter attached to the
		// recycler.
		headerAdapter.notifyDataSetChanged();
	}


	@Override
	public void showError(String msg) {
		// Both finishRefresh() and finishLoadMore() are called because the failed request may have been mode 0 or mode 1,
		// and showList calls only one per mode.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		ToastUtils.showShort(msg);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		presenter.loadList(1, 0);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		presenter.loadList(0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending requests tagged with the context, which the model uses as the tag for
		// both its list and banner requests.
		OkGo.getInstance().cancelTag(getContext());
	}


	public void pauseBanner() {
		// The banner exists only after init has run, so both pause and resume ignore calls made
		// before that.
		if (banner != null) {
			banner.stopAutoPlay();
		}
	}

	public void resumeBanner() {
		if (banner != null) {
			banner.startAutoPlay();
		}
	}
}
