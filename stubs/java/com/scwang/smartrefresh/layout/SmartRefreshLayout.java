// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout: wraps one content view; pulling it
// down past the header height refreshes, pulling it up (or scrolling it to its end) loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;
    private OnRefreshLoadMoreListener listener;
    private boolean autoLoadMore = true;
    private int state = NONE;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added first, so the content (inflated or added later) is drawn over them.
        header = addBar(Gravity.TOP);
        footer = addBar(Gravity.BOTTOM);
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Whether scrolling the content to its end loads more by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    /**
     * Only the no-argument form exists here, closing at once, whereas SmartRefreshLayout also has
     * finishRefresh(delayed) and finishRefresh(success) overloads.
     */
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = NONE;
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = NONE;
            animateTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (listener == null || content == null || state != NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return listener != null && state == NONE;
            case MotionEvent.ACTION_MOVE:
                setOffset((ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (offset >= barHeight) {
            state = REFRESHING;
            animateTo(barHeight);
            listener.onRefresh(this);
        } else if (offset <= -barHeight) {
            loadMore();
        } else {
            animateTo(0);
        }
    }

    private void loadMore() {
        state = LOADING;
        animateTo(-barHeight);
        listener.onLoadMore(this);
    }

    private void onContentScrolled() {
        View content = content();
        if (autoLoadMore && listener != null && state == NONE && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loadMore();
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        header.setText(state == REFRESHING ? "正在刷新..." : value >= barHeight ? "释放立即刷新" : "下拉可以刷新");
        footer.setText(state == LOADING ? "正在加载..." : value <= -barHeight ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
