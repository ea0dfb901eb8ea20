/*
 * Binds search result articles to ListView rows, each showing the article's first image, its
 * title, its category name and its release time as a relative age. The adapter reads the caller's
 * list directly, so the owner changes that list in place and then calls notifyDataSetChanged. A
 * null list counts as empty. Rows are recycled through a view holder stored in the row's tag.
 */
package com.seldetia.module.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetia.module.R;
import com.example.common.bean.ListData;
import com.example.common.support.DateUtils;
import com.example.common.support.GlideImageLoader;

import java.util.ArrayList;

/**
 * Activity搜索后items的Adapter
 */

public class ArticleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ListData> items;

    public ArticleAdapter(Context context, ArrayList<ListData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // A new row is inflated and its child views looked up only once; a recycled row gets the
        // cached holder back from its tag.
        if(convertView==null){
            holder=new ArticleViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_read,
                    null);
            holder.picView= convertView.findViewById(R.id.imgPic);
            holder.titleView= convertView.findViewById(R.id.tvTitle);
            holder.dateView= convertView.findViewById(R.id.tvDate);
            holder.typeView= convertView.findViewById(R.id.tvType);
            convertView.setTag(holder);
        }else {
            holder= (ArticleViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, which overwrites whatever a recycled row showed before.
        holder.titleView.setText(items.get(position).getTitle());
        holder.dateView.setText(DateUtils.formatTimeAgo(items.get(position).getReleasetime()));
        holder.typeView.setText(items.get(position).getCatname());
        // Only the first image of the item is loaded, so each item needs a non-empty image list.
        GlideImageLoader.loadBitmap(context, items.get(position).getImage().get(0), holder.picView);
        return convertView;
    }

    class ArticleViewHolder {
        ImageView picView;
        TextView titleView,dateView,typeView;
    }
}
