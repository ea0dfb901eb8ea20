/*
 * Grid span rule installed by HeaderFooterAdapter: a row whose view type is a header or footer key
 * takes the whole row, so with span count 3 it returns 3. Inner items use the grid's previous
 * lookup, or get 1 span each when that lookup was null.
 */
package com.example.common.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    GridLayoutManager.SpanSizeLookup delegateLookup;
    GridLayoutManager layoutManager;
    HeaderFooterAdapter adapter;

    HeaderSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originSizeLookup) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.delegateLookup = originSizeLookup;

    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        // 头部和尾部占满整行
        if (adapter.headerViews.get(viewType) != null) {
            return layoutManager.getSpanCount();
        } else if (adapter.footViews.get(viewType) != null) {
            return layoutManager.getSpanCount();
        }
        return delegateLookup != null ? delegateLookup.getSpanSize(position) : 1;
    }
}
