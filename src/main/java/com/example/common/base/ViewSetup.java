/*
 * Two hooks that implementing screens call in order, views before listeners.
 */
package com.example.common.base;

/**
 * A screen's set-up in two steps: find its views, then attach their listeners.
 */
public interface ViewSetup {

    void initViews();

    void initListeners();
}
