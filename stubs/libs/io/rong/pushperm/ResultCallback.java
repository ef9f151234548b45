// Stand-in for RongCloud push-permission helper io.rong.pushperm.ResultCallback (not served by any registry):
// callbacks of RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog.
package io.rong.pushperm;

public interface ResultCallback {
    enum FailedType {
        /** No settings screen could be opened. */
        NO_SETTING_PAGE,
        /** Starting the settings screen threw. */
        START_ACTIVITY_ERROR
    }

    /** Notifications are off; return true to stop the helper from offering the settings screen. */
    boolean onBeforeShowDialog(String pushNotificationSettingInfo);

    /** The user chose to open the notification settings. */
    void onGoToSetting(String pushNotificationSettingInfo);

    void onFailed(String pushNotificationSettingInfo, FailedType failedType);

    /** Notifications are already on. */
    void onAreadlyOpened(String pushNotificationSettingInfo);
}
