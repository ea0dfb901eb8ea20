/*
 * Notifies listeners when the search view opens and when it closes.
 */
package com.seldetia.module.enter.search;

public interface SearchCallback {
    void onOpen();

    void onClose();
}
