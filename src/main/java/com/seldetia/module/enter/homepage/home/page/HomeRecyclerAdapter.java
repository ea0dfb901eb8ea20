/*
 * Binds ListData records to item_home rows for a RecyclerView and forwards taps and long presses
 * to optional callbacks. onCreateViewHolder inflates a row and wraps it in an ItemViewHolder that
 * looks up all child views once. onBindViewHolder picks and fills one block of the row from the
 * record's type and flag, then attaches ItemClickListener and ItemLongClickListener objects that
 * report the bound position back through this adapter's callback fields. Three-thumbnail rows get
 * their square size from the static AppConstants.thumbnailSize, which an ImageHeightListener sets
 * on first layout.
 */
package com.seldetia.module.enter.homepage.home.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetia.module.R;
import com.example.common.bean.ListData;
import com.example.common.callback.OnItemClickListener;
import com.example.common.callback.OnItemLongClickListener;
import com.example.common.support.DateUtils;
import com.example.common.support.GlideImageLoader;
import com.example.common.AppConstants;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ItemViewHolder> {
    /**
     * Used for image loading and string lookup during binding. Inflation uses the parent's context
     * instead.
     */
    private Context context;
    /**
     * Held by reference and never copied. getItemCount reads its size directly, so it must not be
     * null.
     */
    private ArrayList<ListData> items;
    /**
     * Package-visible so that ItemClickListener can read it when a row is tapped. It is only
     * consulted at bind time to decide whether a row gets a click listener.
     */
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public HomeRecyclerAdapter(Context context, ArrayList<ListData> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Takes effect only for rows bound after this call, because binding decides whether a row gets
     * a click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Like the click setter, this affects only rows bound after it is called.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view of item_home once, when the row is created. Binding then only
     * toggles visibility and fills content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AutoRelativeLayout layoutPicNone;
        AutoRelativeLayout layoutPicOne;
        AutoRelativeLayout layoutPicMore;

        ImageView imgPicNone;
        ImageView imgPicOne;
        ImageView imgPicMore1;
        ImageView imgPicMore2;
        ImageView imgPicMore3;

        TextView tvTitleNone;
        TextView tvTitleOne;
        TextView tvTitleMore;

        TextView tvDateNone;
        TextView tvDateOne;
        TextView tvDateMore;

        TextView tvTypeNone;
        TextView tvTypeOne;
        TextView tvTypeMore;

        AutoLinearLayout llNews;
        AutoLinearLayout llNewsMore;
        TextView tvTitleNews;
        TextView tvTip;
        ImageView imgNewsOne;
        ImageView imgNews1;
        ImageView imgNews2;
        ImageView imgNews3;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutPicNone = (AutoRelativeLayout) itemView.findViewById(R.id.rlPicNone);
            layoutPicOne = (AutoRelativeLayout) itemView.findViewById(R.id.rlPicOne);
            layoutPicMore = (AutoRelativeLayout) itemView.findViewById(R.id.rlPicMore);
            imgPicNone = (ImageView) itemView.findViewById(R.id.imgPicNone);
            imgPicOne = (ImageView) itemView.findViewById(R.id.imgPicOne);
            imgPicMore1 = (ImageView) itemView.findViewById(R.id.imgPicMore1);
            imgPicMore2 = (ImageView) itemView.findViewById(R.id.imgPicMore2);
            imgPicMore3 = (ImageView) itemView.findViewById(R.id.imgPicMore3);
            tvTitleNone = (TextView) itemView.findViewById(R.id.tvTitleNone);
            tvTitleOne = (TextView) itemView.findViewById(R.id.tvTitleOne);
            tvTitleMore = (TextView) itemView.findViewById(R.id.tvTitleMore);
            tvDateNone = (TextView) itemView.findViewById(R.id.tvDateNone);
            tvDateOne = (TextView) itemView.findViewById(R.id.tvDateOne);
            tvDateMore = (TextView) itemView.findViewById(R.id.tvDateMore);
            tvTypeNone = (TextView) itemView.findViewById(R.id.tvTypeNone);
            tvTypeOne = (TextView) itemView.findViewById(R.id.tvTypeOne);
            tvTypeMore = (TextView) itemView.findViewById(R.id.tvTypeMore);
            llNews = (AutoLinearLayout) itemView.findViewById(R.id.llNews);
            llNewsMore = (AutoLinearLayout) itemView.findViewById(R.id.llNewsMore);
            tvTitleNews = (TextView) itemView.findViewById(R.id.tvTitleNews);
            tvTip = (TextView) itemView.findViewById(R.id.tvTip);
            imgNewsOne = (ImageView) itemView.findViewById(R.id.imgNewsOne);
            imgNews1 = (ImageView) itemView.findViewById(R.id.imgNews1);
            imgNews2 = (ImageView) itemView.findViewById(R.id.imgNews2);
            imgNews3 = (ImageView) itemView.findViewById(R.id.imgNews3);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still lets the row's root layout_ attributes apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * Each bind sets visibility for every block it uses, because a recycled holder may still show
     * the block of a record it held before. A record of any type other than 0 or 1 gets no content
     * set.
     */
    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        if (items.get(position).getType() == 0) {
            holder.llNews.setVisibility(View.GONE);
            // Flag 0 fills the no-picture block, but it still loads element 0 of getImage() into
            // imgPicNone, so one image is required.
            if (items.get(position).getFlag() == 0) {
                holder.layoutPicNone.setVisibility(View.VISIBLE);
                holder.layoutPicOne.setVisibility(View.GONE);
                holder.layoutPicMore.setVisibility(View.GONE);
                holder.tvTitleNone.setText(items.get(position).getTitle());
                holder.tvDateNone.setText(DateUtils.formatTimeAgo(items.get(position).getReleasetime()));
                holder.tvTypeNone.setText(items.get(position).getCatname());
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgPicNone);
            } else if (items.get(position).getFlag() == 1) {
                holder.layoutPicNone.setVisibility(View.GONE);
                holder.layoutPicOne.setVisibility(View.VISIBLE);
                holder.layoutPicMore.setVisibility(View.GONE);
                holder.tvTitleOne.setText(items.get(position).getTitle());
                holder.tvDateOne.setText(DateUtils.formatTimeAgo(items.get(position).getReleasetime()));
                holder.tvTypeOne.setText(items.get(position).getCatname());
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgPicOne);
            } else if (items.get(position).getFlag() >= 3) {
                holder.layoutPicNone.setVisibility(View.GONE);
                holder.layoutPicOne.setVisibility(View.GONE);
                // A flag of 3 or more reads image elements 0 to 2, so the record needs at least
                // three images. Extra ones are not shown.
                holder.layoutPicMore.setVisibility(View.VISIBLE);
                holder.tvTitleMore.setText(items.get(position).getTitle());
                holder.tvDateMore.setText(DateUtils.formatTimeAgo(items.get(position).getReleasetime()));
                holder.tvTypeMore.setText(items.get(position).getCatname());
                holder.imgPicMore1.setVisibility(View.VISIBLE);
                holder.imgPicMore2.setVisibility(View.VISIBLE);
                holder.imgPicMore3.setVisibility(View.VISIBLE);

                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgPicMore1);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(1), holder.imgPicMore2);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(2), holder.imgPicMore3);

                // Thumbnails are square: measure the first one once, then reuse its width as height
                if (AppConstants.thumbnailSize == -1) {
                    // The first thumbnail's width is unknown until layout, so sizing is deferred
                    // to the listener. Each holder bound before that first layout registers its
                    // own listener.
                    holder.imgPicMore1.getViewTreeObserver().addOnGlobalLayoutListener(new ImageHeightListener(this, holder));
                } else {
                    // The cast needs the thumbnails' parents to be FrameLayouts. With a cached
                    // size of 230, each thumbnail gets a height of 230 px.
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.imgPicMore1.getLayoutParams();
                    layoutParams1.height = AppConstants.thumbnailSize;
                    holder.imgPicMore1.setLayoutParams(layoutParams1);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) holder.imgPicMore2.getLayoutParams();
                    layoutParams2.height = AppConstants.thumbnailSize;
                    holder.imgPicMore2.setLayoutParams(layoutParams2);

                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) holder.imgPicMore3.getLayoutParams();
                    layoutParams3.height = AppConstants.thumbnailSize;
                    holder.imgPicMore3.setLayoutParams(layoutParams3);
                }

            }
        } else if (items.get(position).getType() == 1) {
            // Type 1 shows the news block and hides the three type-0 blocks that a recycled holder
            // may still display.
            holder.llNews.setVisibility(View.VISIBLE);

            holder.layoutPicNone.setVisibility(View.GONE);
            holder.layoutPicOne.setVisibility(View.GONE);
            holder.layoutPicMore.setVisibility(View.GONE);

            // Three or more images fill the strip of three small image views; otherwise only the
            // first image is shown, large.
            if (items.get(position).getImage().size() > 2) {
                holder.imgNewsOne.setVisibility(View.GONE);
                holder.llNewsMore.setVisibility(View.VISIBLE);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgNews1);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(1), holder.imgNews2);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(2), holder.imgNews3);
            } else {
                // Fewer than three images shows only the large view and still reads element 0.
                holder.imgNewsOne.setVisibility(View.VISIBLE);
                holder.llNewsMore.setVisibility(View.GONE);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgNewsOne);
            }
            holder.tvTitleNews.setText(items.get(position).getTitle());
            // R.string.news is used as a format string, and the record's category name fills its
            // placeholder.
            holder.tvTip.setText(String.format(context.getResources().getString(R.string.news), items.get(position).getCatname()));
        }


        // A new listener object is made on every bind and captures the position as it was at bind
        // time. A row that moves without being rebound reports its old position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }

        if (itemLongClickListener != null) {
            // Skipped when no long-click callback is set, so rows bound before one is registered
            // keep whatever handler they had before.
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        }

    }

}
