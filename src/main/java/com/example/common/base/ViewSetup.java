package com.example.common.base;

/**
 * Callback for an operation that either completes or fails. It carries no result and no error
 * detail.
 */
public interface AsyncCallback {

    void onSuccess();

    void onError();
}
