// Stand-in for SmartRefreshLayout's refresh layout interface (ProGuard name a.h = api.RefreshLayout),
// the argument that the refresh and load-more callbacks receive.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
