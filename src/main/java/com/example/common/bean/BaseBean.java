/*
 * A serializable base for responses that holds a status code and a message, both inherited by
 * subclasses.
 */
package com.example.common.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    /**
     * Defaults to 0 when the response never sets it.
     */
    private int _STATUS;
    private String _MESSAGE;

    public int get_STATUS() {
        return _STATUS;
    }

    public void set_STATUS(int _STATUS) {
        this._STATUS = _STATUS;
    }

    public String get_MESSAGE() {
        return _MESSAGE;
    }

    public void set_MESSAGE(String _MESSAGE) {
        this._MESSAGE = _MESSAGE;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "_STATUS='" + _STATUS + '\'' +
                ", _MESSAGE='" + _MESSAGE + '\'' +
                '}';
    }
}
