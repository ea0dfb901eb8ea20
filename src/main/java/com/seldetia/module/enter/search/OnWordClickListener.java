/*
 * Callback that receives the search word the user clicked.
 */
package com.seldetia.module.enter.search;

public interface OnWordClickListener {
    void onClick(String word);
}
