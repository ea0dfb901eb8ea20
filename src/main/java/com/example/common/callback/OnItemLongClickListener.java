/*
 * Long-press callback giving the pressed view and its position in the list.
 */
package com.example.common.callback;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
