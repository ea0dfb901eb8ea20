/*
 * Binds the search history list to rows. A row either shows a saved word with a delete button or,
 * for two special ids, a single tip line that acts as an action row. The list is read directly
 * from the caller, who edits it in place and calls notifyDataSetChanged. A tap on a row's delete
 * button hands the row position to the OnIndexClickListener given at construction, which maps it
 * back to an entry.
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
import com.example.common.callback.OnIndexClickListener;
import com.example.common.greenDao.daoEntity.SearchEntity;
import com.example.common.widgets.FontView;

import java.util.List;

/**
 * 搜索历史记录的Adapter
 */

public class HistoryAdapter extends BaseAdapter {

    private List<SearchEntity> entries;
    private Context context;
    /**
     * Package-private so HistoryDeleteClickListener can forward delete clicks to it.
     */
    OnIndexClickListener deleteCallback;

    public HistoryAdapter(List<SearchEntity> entries, Context context, OnIndexClickListener deleteCallback) {
        this.entries = entries;
        this.context = context;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        // Rows are recycled through the holder in the tag, so every branch below sets the
        // visibility of all four views; otherwise a recycled row would keep the layout of the row
        // it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            holder = new HistoryHolder();
            holder.wordView = convertView.findViewById(R.id.tv);
            holder.tipView = convertView.findViewById(R.id.tvTip);
            holder.clearView = convertView.findViewById(R.id.fvClear);
            holder.timeView = convertView.findViewById(R.id.fvTime);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }
        holder.wordView.setText(entries.get(position).getWord());
        // Id -2 marks the row that clears the whole history, shown as red tip text in place of the
        // word and buttons.
        if(entries.get(position).getId()==-2){
            holder.timeView.setVisibility(View.GONE);
            holder.clearView.setVisibility(View.GONE);
            holder.wordView.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setTextColor(Color.RED);
            holder.tipView.setText(entries.get(position).getWord());
            holder.tipView.setVisibility(View.VISIBLE);
        }else if(entries.get(position).getId()==-1){
            holder.timeView.setVisibility(View.GONE);
            holder.clearView.setVisibility(View.GONE);
            holder.wordView.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setTextColor(context.getResources().getColor(R.color.per54Black));
            holder.tipView.setText(entries.get(position).getWord());
        }else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.clearView.setVisibility(View.VISIBLE);
            holder.wordView.setVisibility(View.VISIBLE);
            holder.tipView.setVisibility(View.GONE);
            // A fresh listener is attached on each bind so the captured position matches the row
            // that the recycled view now shows.
            holder.clearView.setOnClickListener(new HistoryDeleteClickListener(this, position));
        }

        return convertView;
    }

    class HistoryHolder {
        TextView wordView,tipView;
        FontView clearView,timeView;
    }

}
