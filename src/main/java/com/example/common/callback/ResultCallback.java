/*
 * Used by BaseActivity's permission requests, which pass null as the success data.
 */
package com.example.common.callback;

/**
 * Outcome of a request: success carries the result, failure a message for the user.
 */
public interface ResultCallback {

    void onSuccess(Object data);

    void onFailure(String msg);
}
