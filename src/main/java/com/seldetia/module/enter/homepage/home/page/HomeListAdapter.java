/*
 * Binds a list of ListData records to rows of the item_home layout for an AbsListView-style list.
 * getView inflates a row only when no recycled view is passed in, and caches its child views in a
 * ViewHolder stored as the row's tag. Each call then picks one of the layout's blocks from the
 * record's type and flag and fills its text and images. Rows with three thumbnails share one
 * square size kept in the static AppConstants.thumbnailSize. That size is -1 until a
 * HomeListImageHeightListener measures the first laid-out thumbnail.
 */
package com.seldetia.module.enter.homepage.home.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetia.module.R;
import com.example.common.AppConstants;
import com.example.common.bean.ListData;
import com.example.common.support.DateUtils;
import com.example.common.support.GlideImageLoader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to load images and string resources, so it must be able to
     * reach the app's resources.
     */
    private Context context;
    /**
     * Held by reference and never copied, so a caller that changes this list sees the change once
     * the list redraws its rows.
     */
    private ArrayList<ListData> items;

    public HomeListAdapter(Context context, ArrayList<ListData> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of calling size() on
        // null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so position must be below getCount() and the list must not be
        // null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups run only for new rows. A recycled row already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the inflater ignores the layout_ size attributes on the root of
            // item_home, and the list gives the row default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);

            holder.layoutPicNone = (AutoRelativeLayout) convertView.findViewById(R.id.rlPicNone);
            holder.layoutPicOne = (AutoRelativeLayout) convertView.findViewById(R.id.rlPicOne);
            holder.layoutPicMore = (AutoRelativeLayout) convertView.findViewById(R.id.rlPicMore);

            holder.imgPicNone = (ImageView) convertView.findViewById(R.id.imgPicNone);
            holder.imgPicOne = (ImageView) convertView.findViewById(R.id.imgPicOne);
            holder.imgPicMore1 = (ImageView) convertView.findViewById(R.id.imgPicMore1);
            holder.imgPicMore2 = (ImageView) convertView.findViewById(R.id.imgPicMore2);
            holder.imgPicMore3 = (ImageView) convertView.findViewById(R.id.imgPicMore3);

            holder.tvTitleNone = (TextView) convertView.findViewById(R.id.tvTitleNone);
            holder.tvTitleOne = (TextView) convertView.findViewById(R.id.tvTitleOne);
            holder.tvTitleMore = (TextView) convertView.findViewById(R.id.tvTitleMore);

            holder.tvDateNone = (TextView) convertView.findViewById(R.id.tvDateNone);
            holder.tvDateOne = (TextView) convertView.findViewById(R.id.tvDateOne);
            holder.tvDateMore = (TextView) convertView.findViewById(R.id.tvDateMore);

            holder.tvTypeNone = (TextView) convertView.findViewById(R.id.tvTypeNone);
            holder.tvTypeOne = (TextView) convertView.findViewById(R.id.tvTypeOne);
            holder.tvTypeMore = (TextView) convertView.findViewById(R.id.tvTypeMore);

            holder.llNews = (AutoLinearLayout) convertView.findViewById(R.id.llNews);
            holder.llNewsMore = (AutoLinearLayout) convertView.findViewById(R.id.llNewsMore);
            holder.tvTitleNews = (TextView) convertView.findViewById(R.id.tvTitleNews);
            holder.tvTip = (TextView) convertView.findViewById(R.id.tvTip);
            holder.imgNewsOne = (ImageView) convertView.findViewById(R.id.imgNewsOne);
            holder.imgNews1 = (ImageView) convertView.findViewById(R.id.imgNews1);
            holder.imgNews2 = (ImageView) convertView.findViewById(R.id.imgNews2);
            holder.imgNews3 = (ImageView) convertView.findViewById(R.id.imgNews3);


            // The holder travels with the view, so the else branch can take it back with getTag().
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every branch sets the visibility of each block it touches, because a recycled row may
        // still show the block of whatever record it held before.
        if (items.get(position).getType() == 0) {
            holder.llNews.setVisibility(View.GONE);
            // Flag 0 shows the block with one image, filled from element 0 of getImage(), so that
            // list needs at least one entry.
            if (items.get(position).getFlag() == 0) {
                holder.layoutPicNone.setVisibility(View.VISIBLE);
                holder.layoutPicOne.setVisibility(View.GONE);
                holder.layoutPicMore.setVisibility(View.GONE);
                holder.tvTitleNone.setText(items.get(position).getTitle());
                // The release time is shown as relative text made by DateUtils.formatTimeAgo
                // rather than as a raw timestamp.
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
                // A flag of 3 or more shows the three-thumbnail block and reads image elements 0,
                // 1 and 2, so the record needs at least three images. Any beyond the third are
                // ignored.
                holder.layoutPicNone.setVisibility(View.GONE);
                holder.layoutPicOne.setVisibility(View.GONE);
                holder.layoutPicMore.setVisibility(View.VISIBLE);
                holder.tvTitleMore.setText(items.get(position).getTitle());
                holder.tvDateMore.setText(DateUtils.formatTimeAgo(items.get(position).getReleasetime()));
                holder.tvTypeMore.setText(items.get(position).getCatname());
                // These views are made visible again each time, so a recycled row keeps no earlier
                // visibility change.
                holder.imgPicMore1.setVisibility(View.VISIBLE);
                holder.imgPicMore2.setVisibility(View.VISIBLE);
                holder.imgPicMore3.setVisibility(View.VISIBLE);

                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgPicMore1);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(1), holder.imgPicMore2);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(2), holder.imgPicMore3);

                // Thumbnails are square: measure the first one once, then reuse its width as height
                if (AppConstants.thumbnailSize == -1) {
                    // While the size is still -1, the first thumbnail has not been laid out and
                    // its width is unknown, so sizing waits for the listener. Each row bound
                    // before that first layout pass registers its own listener.
                    holder.imgPicMore1.getViewTreeObserver().addOnGlobalLayoutListener(new HomeListImageHeightListener(this, holder));
                } else {
                    // The cast needs each thumbnail's parent to be a FrameLayout. For example,
                    // with a cached size of 230, all three thumbnails get a height of 230 px and
                    // keep their XML widths.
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
            // Type 1 shows the news block and hides all three type-0 blocks, which may be left
            // visible on a recycled row.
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
                // This branch covers lists with fewer than three images but still reads element 0,
                // so at least one image is needed.
                holder.imgNewsOne.setVisibility(View.VISIBLE);
                holder.llNewsMore.setVisibility(View.GONE);
                GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.imgNewsOne);
            }
            holder.tvTitleNews.setText(items.get(position).getTitle());
            // R.string.news is used as a format string, and the category name fills its
            // placeholder.
            holder.tvTip.setText(String.format(context.getResources().getString(R.string.news), items.get(position).getCatname()));
        }

        return convertView;
    }

    /**
     * Holds the row's child views so getView can skip findViewById on recycled rows. The fields
     * come in groups for the no-picture, one-picture, multi-picture and news blocks, and every
     * block exists in each row whichever one is visible.
     */
    class ViewHolder {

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
    }
}
