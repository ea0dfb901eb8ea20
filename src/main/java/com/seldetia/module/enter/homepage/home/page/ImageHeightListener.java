/*
 * Sizes the three thumbnails of a HomeRecyclerAdapter row after the first one is laid out. It
 * unregisters itself, writes the first thumbnail's width into the shared
 * AppConstants.thumbnailSize, and sets that value as the height of all three thumbnails so later
 * binds can apply the size without waiting.
 */
package com.seldetia.module.enter.homepage.home.page;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.AppConstants;

class ImageHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeRecyclerAdapter adapter;
    final HomeRecyclerAdapter.ItemViewHolder holder;

    ImageHeightListener(HomeRecyclerAdapter adapter, HomeRecyclerAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {

        // Unregistering first keeps the callback to a single run. Otherwise the relayout caused by
        // the setLayoutParams calls below would fire it again.
        holder.imgPicMore1.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The static field is read by every row of both adapters. Whichever listener runs last
        // sets the final value.
        AppConstants.thumbnailSize = holder.imgPicMore1.getWidth();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.imgPicMore1.getLayoutParams();
        layoutParams1.height = AppConstants.thumbnailSize;
        holder.imgPicMore1.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) holder.imgPicMore2.getLayoutParams();
        layoutParams2.height = AppConstants.thumbnailSize;
        holder.imgPicMore2.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) holder.imgPicMore3.getLayoutParams();
        layoutParams3.height = AppConstants.thumbnailSize;
        holder.imgPicMore3.setLayoutParams(layoutParams3);

        // Logs the measured width at error level through LogUtils.
        LogUtils.e("in width = " + AppConstants.thumbnailSize);
    }
}
