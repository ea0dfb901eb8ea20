/*
 * A bottom action bar inflated from R.layout.work_bottom with good, star and comment sections plus
 * a separate comment block. initViews registers the bar itself as the click listener of the three
 * section layouts, and setGoodClick, setStarClick and setCommentClick replace it with a caller's
 * listener. Other setters toggle visibility, recolor the good and star icons and labels, or fill
 * in a read count. Each of these returns this for chaining.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class WorkBottom extends LinearLayout implements View.OnClickListener {
    private FontView starIcon;

    private FontView goodIcon;

    private AutoLinearLayout starLayout;

    private AutoLinearLayout commentLayout;

    private TextView commentCountText;

    private TextView starText;

    private TextView goodText;

    /**
     * Only stored by setReadCount and read back by getReadCount; the shown text is formatted
     * separately.
     */
    private int readCount;

    private AutoLinearLayout goodLayout;

    private AutoRelativeLayout commentRelativeLayout;

    public WorkBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children must be inflated before initViews looks them up, and every other method uses
        // the fields it fills.
        LayoutInflater.from(context).inflate(R.layout.work_bottom, this);
        initViews();
    }

    private void initViews() {
        goodText = (TextView) findViewById(R.id.tvGood);
        starText = (TextView) findViewById(R.id.tvStar);
        commentCountText = (TextView) findViewById(R.id.tvCommentCount);
        starIcon = (FontView) findViewById(R.id.fvStar);
        goodIcon = (FontView) findViewById(R.id.fvGood);
        commentLayout = (AutoLinearLayout) findViewById(R.id.llComment);
        starLayout = (AutoLinearLayout) findViewById(R.id.llStar);
        goodLayout = (AutoLinearLayout) findViewById(R.id.llGood);
        commentRelativeLayout = (AutoRelativeLayout) findViewById(R.id.rlComment);
        // The bar itself listens first; the set...Click methods overwrite these, since a view
        // keeps only one click listener.
        goodLayout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llGood) {
        } else if (id == R.id.llStar) {
        } else if (id == R.id.llComment) {
        }

    }


    public WorkBottom setGoodVisible(boolean flag) {
        if (flag) {
            goodLayout.setVisibility(VISIBLE);
        } else {
            goodLayout.setVisibility(GONE);
        }
        return this;
    }

    public WorkBottom setStarVisible(boolean flag) {
        if (flag) {
            starLayout.setVisibility(VISIBLE);
        } else {
            starLayout.setVisibility(GONE);
        }
        return this;
    }

    public WorkBottom setCommentVisible(boolean flag) {
        if (flag) {
            commentLayout.setVisibility(VISIBLE);
        } else {
            commentLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Also shows the comment section, where the count is displayed; the R.string.answer_read_count
     * pattern receives count as its only argument.
     */
    public WorkBottom setReadCount(int count) {
        this.readCount = count;
        commentLayout.setVisibility(VISIBLE);
        commentCountText.setText(String.format(getResources().getString(R.string.answer_read_count), count));
        return this;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * When on, the icon and label both take colorPrimary; when off, the icon takes per38Black and
     * the label per87Black.
     */
    public WorkBottom setStarHighlighted(boolean flag) {
        if (flag) {
            starIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            starText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            starIcon.setTextColor(getResources().getColor(R.color.per38Black));
            starText.setTextColor(getResources().getColor(R.color.per87Black));
        }
        return this;
    }

    /**
     * Applies the same color rule as setStarHighlighted to the good icon and label.
     */
    public WorkBottom setGoodHighlighted(boolean flag) {
        if (flag) {
            goodIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            goodText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            goodIcon.setTextColor(getResources().getColor(R.color.per38Black));
            goodText.setTextColor(getResources().getColor(R.color.per87Black));
        }
        return this;
    }


    /**
     * Replaces the bar's own listener set in initViews, so onClick is no longer reached for this
     * section.
     */
    public WorkBottom setGoodClick(View.OnClickListener clickListener) {
        goodLayout.setOnClickListener(clickListener);
        return this;
    }

    public WorkBottom setStarClick(View.OnClickListener clickListener) {
        starLayout.setOnClickListener(clickListener);
        return this;
    }

    public WorkBottom setCommentClick(View.OnClickListener clickListener) {
        commentLayout.setOnClickListener(clickListener);
        return this;
    }

    /**
     * The comment block has no listener until this is called, because initViews registers none on
     * it.
     */
    public WorkBottom setRlCommentClick(View.OnClickListener clickListener) {
        commentRelativeLayout.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Hides or shows the comment block independently of the comment section handled by
     * setCommentVisible.
     */
    public WorkBottom setRlCommentVisible(boolean flag) {
        if (flag) {
            commentRelativeLayout.setVisibility(VISIBLE);
        } else {
            commentRelativeLayout.setVisibility(GONE);
        }
        return this;
    }
}
