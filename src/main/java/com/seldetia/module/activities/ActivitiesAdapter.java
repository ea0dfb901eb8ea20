/*
 * Binds a list of title strings to rows inflated from item_activities, filling only the title
 * text; the image, date, state and eye-size views are looked up but left as inflated.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem. The
 * separate click listener classes reach the handlers through this adapter's package-visible
 * fields.
 */
package com.seldetia.module.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetia.module.R;
import com.example.common.callback.OnItemClickListener;
import com.example.common.callback.OnItemLongClickListener;

import java.util.ArrayList;

public class ActivitiesAdapter extends RecyclerView.Adapter {
    private ArrayList<String> items;
    private Context context;

        /**
         * Stores the caller's list itself, so later edits to it change what getItemCount and
         * bindItem see.
         */
        public ActivitiesAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

    /**
     * Package-visible so the listener classes can read them at click time; null means no handler.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.onItemClickListener = onItemClickLitener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activities, viewGroup, false);
        return new ItemViewHolder(convertView);
    }

    public void bindItem(final ItemViewHolder itemViewHolder, final int position) {
        itemViewHolder.titleView.setText(items.get(position));
        // A row gets a click listener only if a handler was set before this bind; rows bound
        // earlier get none until bound again.
        if (onItemClickListener != null)
        {
            // The position is fixed at bind time: a row bound at 3 reports 3 until rebound.
            itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, itemViewHolder, position));
        }
        if (onItemLongClickListener != null)
        {
            itemViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, itemViewHolder, position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView dateView;
        TextView stateView;
        TextView eyeSizeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgPic);
            titleView = itemView.findViewById(R.id.tvTitle);
            dateView = itemView.findViewById(R.id.tvDate);
            stateView = itemView.findViewById(R.id.tvState);
            eyeSizeView = itemView.findViewById(R.id.tvEyeSize);
        }
    }
}
