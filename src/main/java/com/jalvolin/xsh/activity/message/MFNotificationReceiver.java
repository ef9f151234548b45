/*
 * Reacts to io.rong push notifications. When one arrives while the app is not running, it sets the
 * launcher badge count to 1. When a notification carrying push data is tapped while the app is not
 * running, it starts the app's launch activity itself. Both callbacks check the package name held
 * in name.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.rong.common.SystemUtils;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 融云消息通知接收器
 */
public class MFNotificationReceiver extends PushMessageReceiver {

  private String name = "com.jalvolin.xsh";

  @Override
  public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
    if (!SystemUtils.isAppRunning(context, name)) {
      // The count is set to 1 rather than incremented, so several pushes still show 1.
      ShortcutBadger.applyCount(context, 1);
    }
    return false;
  }

  @Override
  public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
    // A push carrying push data is claimed only when the app is relaunched for it; with the app
    // running, the push library handles the click.
    if (!(TextUtils.isEmpty(pushNotificationMessage.getPushData()))) {
      if (!SystemUtils.isAppRunning(context, name)) {
        resetApp(context);
        return true;
      }
    }
    return false;
  }

  private void resetApp(Context context) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(name);
    // NEW_TASK is needed because this context is not an activity. RESET_TASK_IF_NEEDED returns an
    // existing task to its launch state.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    context.startActivity(intent);
  }
}
