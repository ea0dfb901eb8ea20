/*
 * Adapts a list of strings to rows of the platform's simple_list_item_1 layout, setting each row's
 * text1 to the string at its position. The list is kept by reference, so the owner edits it and
 * then notifies the adapter to refresh the rows.
 */
package com.example.common.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One line of text per row.
 */
public class StringListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> lines;

    public StringListAdapter(Context context, ArrayList<String> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only their text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(lines.get(position));
        return convertView;
    }
}
