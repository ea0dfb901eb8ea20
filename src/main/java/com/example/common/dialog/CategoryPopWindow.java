/*
 * Popup grid of TitleData titles in which at most one title is marked selected. Selection state
 * lives in the items of the list passed in, which is held rather than copied, so changes made here
 * show in the caller's list too; the adapter is refreshed after each change. A tap marks the
 * tapped title, reports its index to the listener and closes the popup, while selectItem lets the
 * caller set the mark from outside.
 */
package com.example.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.common.R;
import com.example.common.adapter2.CategoryAdapter;
import com.example.common.bean.TitleData;
import com.example.common.callback.OnIndexClickListener;
import com.example.common.widgets.FontView;

import java.util.ArrayList;

/**
 * Describe: 分类选择弹窗
 */
public class CategoryPopWindow extends BasePopWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ArrayList<TitleData> titles = new ArrayList<>();
    private CategoryAdapter adapter;
    private GridView gridView;
    private FontView closeView;
    private OnIndexClickListener selectListener;

    public CategoryPopWindow(Context context, ArrayList<TitleData> titles, OnIndexClickListener selectListener) {
        super(context);
        this.titles = titles;
        this.selectListener = selectListener;
        // These fields must be set before setLayout, which reads them, and initViews must follow
        // setLayout because it searches the inflated contentView.
        animStyle = R.style.popDown;
        popWidth = WindowManager.LayoutParams.MATCH_PARENT;
        popHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        setLayout(R.layout.pop_cat);
        initViews();
        initListeners();
    }

    private void initViews() {
        gridView = (GridView) contentView.findViewById(R.id.gv);
        closeView = (FontView) contentView.findViewById(R.id.fvClose);
        adapter = new CategoryAdapter(context, titles);
        gridView.setAdapter(adapter);
    }

    private void initListeners() {
        closeView.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fvClose) {
            dismiss();
        }
    }

    /**
     * 设置选择的项目
     */
    public void selectItem(int pos) {
        // Marks only the title at pos; a pos outside 0 to size-1 clears every mark.
        for (int i = 0; i < titles.size(); i++) {
            if (i == pos)
                titles.get(i).setSelect(true);
            else
                titles.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-tapping the selected title skips the refresh but still reports the index and
        // dismisses. For example, with title 0 selected, tapping 2 unmarks 0, marks 2, refreshes,
        // then sends 2.
        if (!titles.get(position).isSelect()) {
            for (int i = 0; i < titles.size(); i++) {
                if (i != position) {
                    titles.get(i).setSelect(false);
                } else {
                    titles.get(position).setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        selectListener.onClick(position);
        dismiss();
    }
}
