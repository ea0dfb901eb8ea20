/*
 * Click callback giving the clicked view and its position in the list.
 */
package com.example.common.callback;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
