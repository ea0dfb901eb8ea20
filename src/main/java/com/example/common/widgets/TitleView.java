/*
 * A title bar inflated from R.layout.title_view with a title text, a left icon card, a right icon
 * card and a right text. The constructor reads the title, right text, right icon, left icon and
 * background color from layout attributes and applies them through the same setters used in code.
 * Setters return this for chaining. The right-side setters and the title text and color setters
 * also make their view visible, while the left-side ones leave visibility alone.
 */
package com.example.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TitleView extends LinearLayout {
    private CardView leftCard;
    private CardView rightCard;
    private FontView leftIcon;
    private FontView rightIcon;
    private TextView titleText;
    private TextView rightText;
    private AutoRelativeLayout titleLayout;

    /**
     * 只有在布局文件中使用时才会调用
     */
    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 不会自动调用，如果需要应用到style的样式时，需要手动调用。
     *
     * @param attrs        布局文件中传递过来的属性
     * @param defStyleAttr style样式文件（在情况没有style的时候为0）
     */
    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are copied out before recycle, which returns the array for reuse, so it must not
        // be read afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String titleAttr = ta.getString(R.styleable.TitleView_title_text);
        String rightTextAttr = ta.getString(R.styleable.TitleView_right_text);
        String rightIconAttr = ta.getString(R.styleable.TitleView_right_icon);
        String leftIconAttr = ta.getString(R.styleable.TitleView_left_icon);
        // -1 marks an unset color; it also equals opaque white (0xFFFFFFFF), so a white root_color
        // is ignored.
        int rootColor = ta.getInt(R.styleable.TitleView_root_color, -1);
        ta.recycle();
        // Inflating into this must come before initViews, whose findViewById calls look only at
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
        // In the layout editor preview the children are inflated but not looked up or filled from
        // attributes.
        if (!isInEditMode()) {
            initViews();
            // A missing title_text hides the title instead of leaving it empty.
            if (titleAttr != null)
                titleText.setText(titleAttr);
            else
                setTitleTextVisible(false);
            if (rightTextAttr != null)
                setRightText(rightTextAttr);
            if (rightIconAttr != null)
                setRightIconText(rightIconAttr);
            if (leftIconAttr != null)
                setLeftIconText(leftIconAttr);
            if (rootColor != -1) {
                titleLayout.setBackgroundColor(rootColor);
            }
        }
    }

    /**
     * Every setter below needs these fields, which stay null when the view is built in the layout
     * editor.
     */
    private void initViews() {
        titleLayout = (AutoRelativeLayout) findViewById(R.id.rlTitle);
        titleText = (TextView) findViewById(R.id.tvTitle);
        rightText = (TextView) findViewById(R.id.tvRight);
        leftIcon = (FontView) findViewById(R.id.fvLeft);
        rightIcon = (FontView) findViewById(R.id.fvRight);
        leftCard = (CardView) findViewById(R.id.cvLeft);
        rightCard = (CardView) findViewById(R.id.cvRight);
        // setElevation only exists from API 21; on those versions both cards are flattened to zero
        // elevation so no shadow is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            leftCard.setCardElevation(0F);
            leftCard.setElevation(0F);
            leftCard.setMaxCardElevation(0F);

            rightCard.setCardElevation(0F);
            rightCard.setElevation(0F);
            rightCard.setMaxCardElevation(0F);
        }
    }

    public AutoRelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public TitleView setTitleBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
        return this;
    }

    public TitleView setTitleLayoutVisible(boolean flag) {
        if (flag) {
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }
        return this;
    }


    /**
     * Registers on the left card rather than on the icon inside it.
     */
    public TitleView setLeftClickListener(OnClickListener clickListener) {
        leftCard.setOnClickListener(clickListener);
        return this;
    }

    public TitleView setLeftIconColor(int color) {
        leftIcon.setTextColor(color);
        return this;
    }

    public TitleView setTitleTextVisible(boolean flag) {
        if (flag) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Setting a color also makes the title visible, even if a missing title_text hid it.
     */
    public TitleView setTitleTextColor(int color) {
        setTitleTextVisible(true);
        titleText.setTextColor(color);
        return this;
    }

    public TitleView setTitleText(String text) {
        setTitleTextVisible(true);
        titleText.setText(text);
        return this;
    }

    /**
     * Returns the shown text with surrounding whitespace trimmed, which can differ from what was
     * passed to setTitleText.
     */
    public String getTitleText() {
        return titleText.getText().toString().trim();
    }

    /**
     * Shows the right card first, since a GONE card could never receive the click.
     */
    public TitleView setRightFvClickListener(OnClickListener clickListener) {
        setRightCardVisible(true);
        rightCard.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Shows the right text before attaching the listener, as setRightFvClickListener does for the
     * card.
     */
    public TitleView setRightTvClickListener(OnClickListener clickListener) {
        setRightTextVisible(true);
        rightText.setOnClickListener(clickListener);
        return this;
    }

    public TitleView setRightCardVisible(boolean flag) {
        if (flag) {
            rightCard.setVisibility(VISIBLE);
        } else {
            rightCard.setVisibility(GONE);
        }
        return this;
    }

    public TitleView setRightIconColor(int color) {
        setRightCardVisible(true);
        rightIcon.setTextColor(color);
        return this;
    }

    public TitleView setRightTextVisible(boolean flag) {
        if (flag) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    public TitleView setRightTextColor(int color) {
        setRightTextVisible(true);
        rightText.setTextColor(color);
        return this;
    }

    public TitleView setRightText(String text) {
        setRightTextVisible(true);
        rightText.setText(text);
        return this;
    }


    public TitleView setRightIconText(String text) {
        setRightCardVisible(true);
        rightIcon.setText(text);
        return this;
    }

    /**
     * textId is a string resource id, resolved by setText(int).
     */
    public TitleView setRightIconTextResource(int textId) {
        setRightCardVisible(true);
        rightIcon.setText(textId);
        return this;
    }

    /**
     * Unlike the right-side setters, the left icon setters do not change visibility.
     */
    public TitleView setLeftIconText(String text) {
        leftIcon.setText(text);
        return this;
    }

    public TitleView setLeftIconTextResource(int textId) {
        leftIcon.setText(textId);
        return this;

    }

}
