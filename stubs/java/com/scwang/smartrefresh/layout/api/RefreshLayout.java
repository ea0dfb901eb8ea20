// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.1),
// the argument that the refresh and load-more callbacks receive.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing, unlike the library's interface, which has finishRefresh, finishLoadMore and
 * more.
 */
public interface RefreshLayout {
}
