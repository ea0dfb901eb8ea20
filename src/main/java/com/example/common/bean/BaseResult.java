/*
 * Generic wrapper that Gson fills from the content API's JSON; the fields have only getters, so
 * their values come from deserialisation alone.
 */
package com.example.common.bean;

import java.io.Serializable;

/**
 * Content API reply: code 10002 means success, msg explains any other code, data is the payload.
 */
public class BaseResult<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
