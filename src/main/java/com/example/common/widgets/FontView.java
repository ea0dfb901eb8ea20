/*
 * Text view that draws its text with the font asset iconfont/iconfont.ttf; each instance creates
 * its own Typeface from that asset when it is constructed.
 */
package com.example.common.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FontView extends AppCompatTextView {
	public FontView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FontView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 字体路径
		String fontPath = "iconfont/iconfont.ttf";
		// 文本加载字体
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
                fontPath);
		this.setTypeface(tf);

	}
}
