/*
 * Wraps another RecyclerView adapter, adding fixed header views before its items and footer views
 * after them, and translates each adapter position into a header, inner or footer slot. Each added
 * view gets a unique view type number that also keys its view: getItemViewType yields that key,
 * onCreateViewHolder looks the view up by it, and inner positions are shifted by the header count
 * before being passed on. Grid and staggered layouts are made to give header and footer rows the
 * full width.
 */
package com.example.common.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 为 RecyclerView 添加头部和尾部视图的包装 Adapter
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 plus the order of addition, and footer types are 200000 plus it; the
     * inner adapter's view types must avoid these numbers, or its items would be built as headers
     * or footers.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private RecyclerView.Adapter innerAdapter;
    /**
     * Package-private so HeaderSpanSizeLookup can test view types against the stored keys.
     */
    SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    SparseArrayCompat<View> footViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerCount();
    }

    public void addHeaderView(View view) {
        // The key is size plus base, so the first header gets 100000 and the second 100001; keys
        // rise with insertion order, and keyAt in getItemViewType relies on that sorted order.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, view);
    }

    public void addFootView(View view) {
        footViews.put(footViews.size() + FOOTER_TYPE_BASE, view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each header or footer View is wrapped as-is, so one view is shown by one holder; the
        // inner adapter builds everything else.
        if (headerViews.get(viewType) != null) {
            viewHolder = CommonViewHolder.of(parent.getContext(), headerViews.get(viewType));
        } else if (footViews.get(viewType) != null) {
            viewHolder = CommonViewHolder.of(parent.getContext(), footViews.get(viewType));
        } else {
            viewHolder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (isHeaderPosition(position)) {
            // With 2 headers, 5 items and 1 footer, positions 0 and 1 return 100000 and 100001,
            // positions 2 to 6 ask the inner adapter about items 0 to 4, and position 7 returns
            // footer key 200000.
            type = headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            type = footViews.keyAt(position - getHeaderCount() - getInnerCount());
        } else {
            type = innerAdapter.getItemViewType(position - getHeaderCount());
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive complete, so there is nothing to bind; inner positions
        // shift down by the header count.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFootCount() + getInnerCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFootCount() {
        return footViews.size();
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only if a GridLayoutManager is already set on the
        // RecyclerView when the adapter is attached; the grid's existing lookup is kept as the
        // delegate for inner items.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) manager);
            GridLayoutManager.SpanSizeLookup originSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager, originSizeLookup));
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so full width is set on the item's own layout
        // params once it is attached.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                p.setFullSpan(true);
            }
        }
    }
}
