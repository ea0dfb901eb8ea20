/*
 * An enum whose single constant REGISTER carries the string "register", read through getType.
 */
package com.pelnovik.hezisdk.enums;

/**
 * Events a trigger is shown for; the type is sent to the server as the event name.
 */
public enum HzSDKEventType {
    REGISTER("register");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
