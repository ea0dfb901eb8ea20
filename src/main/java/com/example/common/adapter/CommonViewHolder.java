/*
 * Wraps one RecyclerView item view, finds its child views by id on first use and keeps them in a
 * per-holder cache so later lookups skip the view-tree search. Either factory builds a holder,
 * with inflate first creating the item view from a layout without attaching it to the parent. Each
 * setter fetches its child through getView, applies one property and returns the same holder, so
 * calls can be chained on one line.
 */
package com.example.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the same view passed to super, and it is the tree every lookup searches.
     */
    private View itemView;
    /**
     * Used only by setTextColorRes, to resolve color resources.
     */
    private Context context;
    /**
     * Maps a view id to the child found for it; filled lazily by getView and never cleared.
     */
    private SparseArray<View> viewCache;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.viewCache = new SparseArray<>();
    }


    public static CommonViewHolder of(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public static CommonViewHolder inflate(Context context, ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false lets the layout root get layout params generated
        // for the parent, while RecyclerView stays in charge of adding the view.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, itemView);
    }

    /**
     * The cast is unchecked, so T is whatever the caller's variable declares; a child of another
     * type fails with ClassCastException at the caller's assignment, not inside this method.
     */
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        // A miss runs findViewById once and stores the result; if the id is not in the tree, null
        // is stored and returned, and the next call searches again because a stored null reads the
        // same as a missing key.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return this.itemView;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int drawableId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableId);
        return this;
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public CommonViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView textView = getView(viewId);
        // Resolves the color resource through the holder's Context before applying it, unlike
        // setTextColor, which takes a color value directly.
        textView.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public CommonViewHolder setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // Start and end alpha are equal and the duration is zero, so the value applies at
            // once, and fillAfter keeps it applied after the animation ends instead of the view
            // snapping back to opaque.
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility((visible ? View.VISIBLE : View.GONE));
        return this;
    }

    public CommonViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        // Scans the TextView's current text for web, email, phone and map addresses and turns
        // matches into links, so it must run after setText or the new text replaces the links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Applies one typeface to every listed TextView; with no ids the loop does nothing.
     */
    public CommonViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // ORs in subpixel positioning so any paint flags already set on the view are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public CommonViewHolder setProgress(int viewId, int progress) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setProgress(progress);
        return this;
    }

    public CommonViewHolder setProgressMax(int viewId, int progress, int max) {
        ProgressBar progressBar = getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // max 100, setting 150 and then max 200 would leave the bar at 100.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        return this;
    }

    public CommonViewHolder setMax(int viewId, int max) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setMax(max);
        return this;
    }

    public CommonViewHolder setRating(int viewId, float rating) {
        RatingBar ratingBar = getView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    public CommonViewHolder setRatingMax(int viewId, float rating, int max) {
        RatingBar ratingBar = getView(viewId);
        // Max goes first for the same reason, since RatingBar converts the rating to progress
        // using the max in force at that moment, so the rating is scaled by the new max.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    public CommonViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public CommonViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Android requires key to be an application resource id, and setTag throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    public CommonViewHolder setChecked(int viewId, boolean checked) {
        // The child must implement Checkable, such as a CheckBox; otherwise this assignment fails
        // with ClassCastException.
        Checkable checkable = getView(viewId);
        checkable.setChecked(checked);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public CommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener onTouchListener) {
        View view = getView(viewId);
        view.setOnTouchListener(onTouchListener);
        return this;
    }

    public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener onLongClickListener) {
        View view = getView(viewId);
        view.setOnLongClickListener(onLongClickListener);
        return this;
    }
}
