// Stand-in for com.tencent.android.tpush.XGCustomPushNotificationBuilder (Tencent XG push): the look of
// push notifications; it keeps the large icon.
package com.tencent.android.tpush;

public class XGCustomPushNotificationBuilder {
    private int largeIcon;

    /**
     * Only stores the id; no notification is built from it here.
     */
    public XGCustomPushNotificationBuilder setNotificationLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public int getNotificationLargeIcon() {
        return largeIcon;
    }
}
