/*
 * Shows a draggable floating icon with a small close button, added to a caller-supplied parent.
 * Calls must come in order: the constructor builds the close button and loads its image on a
 * worker thread; show() sizes the icon and adds this view to the parent, hidden; moveTo() places
 * it, fades and scales it in, and starts the automatic behaviour. Touch handling drags the view
 * within the parent's bounds, and a tap either restores a faded view or hands config.target to
 * TriggerDispatcher. After a release, scheduleAutoAction snaps the view to the nearer side edge,
 * which can then slide it half off-screen or fade it to half opacity through runnables on the
 * shared handler.
 */
package com.pelnovik.hezisdk.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.core.TriggerConfig;
import com.pelnovik.hezisdk.core.TriggerDispatcher;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.ResourceReader;
import com.pelnovik.hezisdk.views.gif.HzSDKGifImageView;

public class HzSDKViewFloat extends HzSDKTriggerView {
    Button closeButton;
    private ImageView iconView;
    /**
     * Bound to the main looper, so the bitmap loaded by the constructor's worker thread is applied
     * on the UI thread. What 1 is the only message that thread sends.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                closeButton.setBackgroundDrawable(new BitmapDrawable((Bitmap)msg.obj));
            }
        }
    };

    ViewGroup parentView;
    ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Created in the constructor on that thread's looper. Every delayed runnable is posted here,
     * so cancelAnimations can remove the pending hide and fade.
     */
    Handler handler;
    /**
     * Side length of the icon in pixels. It stays 0 until show() computes it.
     */
    int size = 0;
    private PointF touchDownPoint;
    /**
     * The view's left and top at ACTION_DOWN. Drags are measured from it, and ACTION_UP compares
     * against it to detect a tap.
     */
    private Point touchOffset = new Point();
    private int touchSlop;
    TriggerConfig config;
    public Context context;
    private HzSDKListener listener;

    public HzSDKViewFloat(Context context) {
        super(context);
        this.context = context;
        touchDownPoint = new PointF();

        handler = new Handler();
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DeviceInfo.dip2px(20), DeviceInfo.dip2px(20));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new Button(context);
        // The icon is laid out BELOW this id, so it sits under the close button.
        closeButton.setId(1);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });

        addView(closeButton, closeParams);

        // Reads the close image off the UI thread. If it returns null, the button keeps its
        // default background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResourceReader reader = ResourceReader.getInstance(getContext());
                Bitmap bitmap = reader.readBitmap("hdhz_small_close.png");
                if(null != bitmap) {
                    uiHandler.obtainMessage(1, bitmap).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * The icon side is half the bitmap's larger dimension, converted by dip2px. For a 160x120
     * bitmap that is dip2px(80). With a null bitmap, size stays 0 and the 80dp default applies.
     * config must not be null, because its imageType is read.
     */
    public void show(ViewGroup parent, HzSDKListener listener, final Bitmap bitmap, TriggerConfig config) {
        parentView = parent;
        this.config = config;
        this.listener = listener;
        if (null != bitmap) {
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                size = DeviceInfo.dip2px(bitmap.getHeight()/2);
            } else {
                size = DeviceInfo.dip2px(bitmap.getWidth()/2);
            }
        }
        if (0 == size) {
            size = DeviceInfo.dip2px(80);
        }


        // GIFs are loaded by HzSDKGifImageView from config.imageUrl. The bitmap argument is used
        // only for other image types.
        if (!TextUtils.isEmpty(config.imageType) && config.imageType.equals("gif")) {
            iconView = new HzSDKGifImageView(context);
            ((HzSDKGifImageView)iconView).setGifResource(config.imageUrl);
        } else {
            iconView = new ImageView(context);
            if(null != bitmap)
                iconView.setImageBitmap(bitmap);
        }
        iconView.setId(3);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.BELOW, closeButton.getId());
        iconParams.addRule(RelativeLayout.ALIGN_LEFT);
        addView(iconView, iconParams);

        // closeButton.getHeight() is still 0 before layout, so its 20dp comes from its layout
        // params. The view is added GONE, and moveTo later reveals it.
        parent.addView(this, new FrameLayout.LayoutParams(size, size+closeButton.getLayoutParams().height+8));
        setVisibility(GONE);
        // The doubled slop is the jitter allowance that ACTION_MOVE uses to tell a drag from a
        // press.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2; //2倍的最小滑动距离)
    }

    /**
     * show() must have run first, because parentView is set only there.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        parentView.removeView(this);
    }

    /**
     * Returns early when show() has not set parentView. The y value is clamped so the icon plus
     * the close button's width fits the parent: with height 1000, size 240, width 60 and y 900, y
     * becomes 700. This clamp writes into the caller's point. x is not clamped.
     */
    public void moveTo(PointF point) {
        try {
            if (context == null || parentView == null) {
                return;
            }
            layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.leftMargin = (int) point.x;
            if(parentView.getHeight() - point.y - (size + closeButton.getWidth()) < 0) {
                point.y = parentView.getHeight() - (size + closeButton.getWidth());
            }
            layoutParams.topMargin = (int) point.y;
            setLayoutParams(layoutParams);

            // showDuration is in seconds and converted to milliseconds. A value of 0 keeps the
            // view until it is dismissed.
            if (0 != config.showDuration) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentView.removeView(HzSDKViewFloat.this);
                    }
                }, config.showDuration * 1000);
            }
            // After 200 ms the view becomes visible and scales and fades in from 0 over 800 ms.
            int scaleDelay = 200;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(HzSDKViewFloat.VISIBLE);

                    AnimatorSet scaleIn = new AnimatorSet();
                    scaleIn.playTogether(
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "ScaleX", 0.0f, 1.0f),
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "ScaleY", 0.0f, 1.0f),
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this,"alpha",0f,1f));
                    scaleIn.setDuration(800).start();
                }
            }, scaleDelay);
            // Starts auto behaviour right away: a snap is posted at once, while a fade waits 3 s.
            scheduleAutoAction();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cast relies on the FrameLayout.LayoutParams given in show(), which are margin
        // params.
        layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not shift as the view itself moves.
                touchDownPoint.x = event.getRawX();
                touchDownPoint.y = event.getRawY();
                touchOffset.x = getLeft();
                touchOffset.y = getTop();
                // Removes any pending hide or fade so it does not act in the middle of a drag.
                cancelAnimations();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop of the press are finger jitter, not a drag.
                if (Math.abs(event.getRawX() - touchDownPoint.x) <= touchSlop
                        && Math.abs(event.getRawY() - touchDownPoint.y) <= touchSlop) {
                    break;
                }
                // The new position is the start position plus the finger's movement. For example,
                // left 100 and a move of 50 to the right gives 150. The result is then clamped to
                // the parent's bounds.
                int x = (int) (touchOffset.x + event.getRawX() - touchDownPoint.x);
                int y = (int) (touchOffset.y + event.getRawY() - touchDownPoint.y);
                if (x < 0) {
                    x = 0;
                }
                if (y < 0) {
                    y = 0;
                }
                ViewGroup parent = (ViewGroup) getParent();
                if (parent.getWidth() - x - getWidth() < 0) {
                    x = parent.getWidth() - getWidth();
                }
                if (parent.getHeight() - y - getHeight() < 0) {
                    y = parent.getHeight() - getHeight();
                }
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                // Dragging brings back a faded or half-hidden view to full opacity and position.
                if (getAlpha() != 1 || getTranslationX() != 0) {
                    setAlpha(1);
                    setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no movement counts as a tap. A tap on a faded or half-hidden view
                // only restores it; otherwise it fires the trigger.
                if (layoutParams.leftMargin - touchOffset.x == 0
                        && layoutParams.topMargin - touchOffset.y == 0) {
                    if (getAlpha() != 1 || getTranslationX() != 0) {
                        setAlpha(1);
                        setTranslationX(0);
                        scheduleAutoAction();
                    } else {
                        if(null == listener) {
                            onDismiss();
                        } else if(listener.dismissWithTrigger(true, this)) {
                            onDismiss();
                        } else {
                            scheduleAutoAction();
                        }
                        // The trigger is dispatched after the dismiss decision, whatever its
                        // outcome. Returning false skips the setLayoutParams call below.
                        TriggerDispatcher.getInstance().handleTrigger(context, config.target, listener);
                        return false;
                    }
                } else {
                    scheduleAutoAction();
                }
                break;
            default:
                break;
        }
        // Applies the margins changed during ACTION_MOVE and refreshes them for the other actions.
        setLayoutParams(layoutParams);
        return true;
    }

    /**
     * Snap takes precedence over fade. When snap is on, the snap animation itself schedules the
     * hide and fade once it ends. layoutParams is refreshed because the runnables read it.
     */
    private void scheduleAutoAction() {
        layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (config.autoSnap) {
            handler.post(snapRunnable);
        } else if (config.autoFade) {
            handler.postDelayed(autoFadeRunnable, 3000);
        }
    }

    private void cancelAnimations() {
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(autoFadeRunnable);
        animate().cancel();
    }

    /**
     * Snaps to x 0 or to parent width minus size, whichever side the view's left margin is on.
     * With a parent 1080 wide, size 240 and left margin 600, which is past 540, the target is 840.
     */
    Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            int toX = 0;
            //判断在左还是在右
            if (layoutParams.leftMargin > parentView.getMeasuredWidth() / 2) {
                toX = parentView.getMeasuredWidth() - size;
            }
            //属性动画
            ValueAnimator animator = ValueAnimator.ofInt(
                    layoutParams.leftMargin, toX);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    lp.leftMargin = value;
                    setLayoutParams(lp);
                    //当结束的时候
                    if (animation.getAnimatedFraction() == 1) {
                        if (config.autoHide) {
                            handler.postDelayed(hideRunnable, 3000);
                        }
                        if (config.autoFade) {
                            handler.postDelayed(autoFadeRunnable, 3100);
                        }
                    }
                }
            });
            animator.setDuration(400).start();
        }
    };

    /**
     * Slides half the icon off its nearer edge, so size 240 gives a shift of 120 either way. A
     * drag or tap resets translationX to 0.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (layoutParams.leftMargin < parentView.getMeasuredWidth() / 2) {
                animate().translationX(-size/2).setDuration(400).start();
            } else {
                animate().translationX(size/2).setDuration(400).start();
            }
        }
    };

    /**
     * Fades to 0.5 alpha. Any alpha other than 1 makes the next tap restore the view instead of
     * firing the trigger.
     */
    Runnable autoFadeRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "alpha", 1f, 0.5f)
                    .setDuration(400)
                    .start();

        }
    };
}
