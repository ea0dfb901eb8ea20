/*
 * A ListView that measures its height under a near-unbounded AT_MOST limit, so every row is laid
 * out and the list itself never needs to scroll.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the height of all its rows, for use inside a ScrollView.
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same expanded AT_MOST spec as MyGridView.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec;
		// the width keeps the parent's spec.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
