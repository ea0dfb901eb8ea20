/*
 * Single-method interface, so a lambda or anonymous class can implement it.
 */
package com.example.common.callback;

/**
 * Reports the index of the item that was tapped.
 */
public interface OnIndexClickListener {

    void onClick(int index);
}
