// Stand-in for RongCloud push-permission helper io.rong.pushperm.RongPushPremissionsCheckHelper (not served by
// any registry). Checks whether the app may post notifications (NotificationManagerCompat); when they are on it
// reports onAreadlyOpened; when off it asks onBeforeShowDialog and, unless that returns true, offers the system
// notification settings: through a click on the given view (the app's banner) or, without a view, an AlertDialog.
package io.rong.pushperm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

public class RongPushPremissionsCheckHelper {

    public static void checkPermissionsAndShowDialog(Activity activity, ResultCallback callback) {
        checkPermissionsAndShowDialog(activity, callback, null);
    }

    public static void checkPermissionsAndShowDialog(final Activity activity, final ResultCallback callback, View settingView) {
        if (activity == null || callback == null) return;
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        final String info = info(enabled, Build.MANUFACTURER);
        if (enabled) {
            callback.onAreadlyOpened(info);
            return;
        }
        if (callback.onBeforeShowDialog(info)) return;
        if (settingView != null) {
            settingView.setOnClickListener(v -> goToSetting(activity, callback, info));
        } else if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("通知权限未开启，是否前往设置？")
                    .setPositiveButton("去设置", (d, w) -> goToSetting(activity, callback, info))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private static void goToSetting(Activity activity, ResultCallback callback, String info) {
        callback.onGoToSetting(info);
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            callback.onFailed(info, ResultCallback.FailedType.START_ACTIVITY_ERROR);
        }
    }

    private static String info(boolean enabled, String manufacturer) {
        JSONObject json = new JSONObject();
        try {
            json.put("notificationEnabled", enabled);
            json.put("manufacturer", manufacturer);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
