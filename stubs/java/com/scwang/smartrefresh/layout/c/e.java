// Stand-in for SmartRefreshLayout's refresh and load-more listener (ProGuard name c.e =
// listener.OnRefreshLoadMoreListener).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface e {
    /** onLoadMore: the user pulled up at the end of the content, or it was scrolled to its end. */
    void a(h refreshLayout);

    /** onRefresh: the user pulled down at the top of the content. */
    void b(h refreshLayout);
}
