/*
 * An enum of three push services, each paired with a fixed int code from 1 to 3, returned by
 * getType.
 */
package com.pelnovik.hezisdk.enums;

/**
 * Push services whose register ids and notification clicks the SDK knows.
 */
public enum HzSDKPushType {
    JPush(1), GeTui(2), LeanCloud(3);

    private final int type;

    HzSDKPushType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
