/*
 * Implementations switch on the code before casting value, as UploadCallbackAdapter does.
 */
package com.example.common.callback;

/**
 * Values tagged with a code (the code tells the receiver how to read the value), or an error text.
 */
public interface CodedValueCallback {

    void onValue(int code, Object value);

    void onError(String msg);
}
