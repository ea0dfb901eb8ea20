/*
 * Binds hot search words to grid cells that show a rank number and the word. Ranks count from one,
 * the first three get their own fixed colors, and all later ranks share per87Black. The list is
 * read directly, a null list counts as empty, and cells are recycled through a holder kept in the
 * view tag.
 */
package com.seldetia.module.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldetia.module.R;
import com.example.common.bean.HotSearch;

import java.util.List;

/**
 * 热门搜索的Adapter
 */

public class HotSearchAdapter extends BaseAdapter {

    private List<HotSearch> items;
    private Context context;

    public HotSearchAdapter(List<HotSearch> items, Context context) {
        this.items=items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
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
        HotViewHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_hot,null);
            holder=new HotViewHolder();
            holder.rankView= convertView.findViewById(R.id.tvSort);
            holder.contentView= convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        }else {

            holder= (HotViewHolder) convertView.getTag();
        }
        // Every branch sets a color, since a recycled cell may still carry a top-three color from
        // an earlier position.
        if(position==0){
            holder.rankView.setTextColor(Color.parseColor("#FF443F"));
        }else if(position==1){
            holder.rankView.setTextColor(Color.parseColor("#FF903B"));
        }else if(position==2){
            holder.rankView.setTextColor(Color.parseColor("#FFC83E"));
        }else {
            holder.rankView.setTextColor(context.getResources().getColor(R.color.per87Black));
        }
        // Position 0 shows "1." and position 9 shows "10.".
        holder.rankView.setText((position+1)+".");
        holder.contentView.setText(items.get(position).getWord());
        return convertView;
    }
    class HotViewHolder{
        TextView rankView,contentView;
    }
}
