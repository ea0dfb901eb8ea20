/*
 * A mutable holder that the host fills through setters before a trigger or page request; the SDK
 * reads it back through getters. ActivityLauncher, for example, sends event, userName and mobile
 * to the server and copies the three icon flags into a TriggerConfig. No setter checks its value,
 * so unset strings stay null and unset ints and booleans stay 0 or false.
 */
package com.pelnovik.hezisdk.bean;

import com.pelnovik.hezisdk.listener.HzSDKListener;

/**
 * What the host app hands to a trigger or page request: the user, the event (or activity
 * token), the trigger icon behaviour, the H5 bar styles and the listener for the callbacks.
 * Zero style values mean "keep the SDK default".
 */
public class HzSDKBean {
    private String userName;
    private String mobile;
    private String sex;
    private String province;
    private String city;
    /**
     * Sent as the "event" field of the trigger request. TriggerDispatcher puts a tapped trigger's
     * target here, so this field can also hold an activity token.
     */
    private String event;
    private String invitation;
    /**
     * Read by requestBanners and sent as "position_key".
     */
    private String positionKey;
    /**
     * Copied to TriggerConfig.autoSnap by ActivityLauncher.
     */
    private boolean iconAutoPullOver;
    /**
     * Copied to TriggerConfig.autoHide by ActivityLauncher.
     */
    private boolean iconAutoHidden;
    /**
     * Copied to TriggerConfig.autoFade by ActivityLauncher.
     */
    private boolean iconAutoTransparent;
    private int hzBackIcon;
    private int hzBarBackground;
    private int hzRightIcon;
    private int hzBarTitleColor;
    /**
     * Receives requestError or requestSuccess from ActivityLauncher.show, and is also handed to
     * the floating icon.
     */
    private HzSDKListener listener;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public boolean isIconAutoPullOver() {
        return iconAutoPullOver;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public boolean isIconAutoTransparent() {
        return iconAutoTransparent;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public int getHzBackIcon() {
        return hzBackIcon;
    }

    public void setHzBackIcon(int hzBackIcon) {
        this.hzBackIcon = hzBackIcon;
    }

    public int getHzBarBackground() {
        return hzBarBackground;
    }

    public void setHzBarBackground(int hzBarBackground) {
        this.hzBarBackground = hzBarBackground;
    }

    public int getHzRightIcon() {
        return hzRightIcon;
    }

    public void setHzRightIcon(int hzRightIcon) {
        this.hzRightIcon = hzRightIcon;
    }

    public int getHzBarTitleColor() {
        return hzBarTitleColor;
    }

    public void setHzBarTitleColor(int hzBarTitleColor) {
        this.hzBarTitleColor = hzBarTitleColor;
    }

    public HzSDKListener getListener() {
        return listener;
    }

    /**
     * Pairs with getListener despite the different name; both use the same field.
     */
    public void setHzSDKListener(HzSDKListener listener) {
        this.listener = listener;
    }
}
