// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (SmartRefreshLayout 1.1),
// the refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Declares both callbacks itself, where the library's interface extends OnRefreshListener and
 * OnLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener {
    /** The user pulled up at the end of the content, or it was scrolled to its end. */
    void onLoadMore(RefreshLayout refreshLayout);

    /** The user pulled down at the top of the content. */
    void onRefresh(RefreshLayout refreshLayout);
}
