/*
 * Feeds a list of TitleData to a grid and builds each cell in code, as a centred single-line
 * TextView, rather than inflating a layout. Selection is not held in the adapter: each cell's
 * colour is read from the item's select flag when the cell is bound. To move the highlight,
 * callers change the flags and then call notifyDataSetChanged.
 */
package com.example.common.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.common.R;
import com.example.common.bean.TitleData;

import java.util.ArrayList;

/**
 * Category names for the grid of CategoryPopWindow; the selected one is shown in colorPrimary.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so edits the owner makes to the list show up after notifyDataSetChanged.
     */
    private final ArrayList<TitleData> titles;

    public CategoryAdapter(Context context, ArrayList<TitleData> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Only new cells get the fixed styling; recycled cells keep it and only receive new text
        // and colour below.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Converts 8dp to pixels; a density of 2.0 gives 16 px above and below the text.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
        }
        TitleData title = titles.get(position);
        textView.setText(title.getCatname());
        textView.setTextColor(context.getResources().getColor(title.isSelect() ? R.color.colorPrimary : R.color.per87Black));
        return textView;
    }
}
