// Stand-in for RongCloud Push 5.x io.rong.push.notification.PushMessageReceiver (not served by any registry): a
// BroadcastReceiver that turns the push broadcasts (RongPushClient.ACTION_*) into the overridable callbacks.
// When onNotificationMessageClicked returns false the app's launch activity is started.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.common.RLog;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        PushType type = PushType.getType(intent.getStringExtra(RongPushClient.EXTRA_PUSH_TYPE));
        PushNotificationMessage msg = intent.getParcelableExtra(RongPushClient.EXTRA_MESSAGE);
        switch (intent.getAction()) {
            case RongPushClient.ACTION_NOTIFICATION_MESSAGE_ARRIVED:
                // The return value is ignored and no notification is ever posted here, whereas the
                // SDK posts its own notification when onNotificationMessageArrived returns false.
                if (msg != null) onNotificationMessageArrived(context, type, msg);
                break;
            case RongPushClient.ACTION_NOTIFICATION_MESSAGE_CLICKED:
                if (msg != null && !onNotificationMessageClicked(context, type, msg)) {
                    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launch != null) {
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launch);
                    }
                }
                break;
            case RongPushClient.ACTION_THIRD_PARTY_PUSH_STATE:
                onThirdPartyPushState(type, intent.getStringExtra(RongPushClient.EXTRA_ACTION),
                        intent.getLongExtra(RongPushClient.EXTRA_RESULT_CODE, 0L));
                break;
            default:
                break;
        }
    }

    /** @return true when the app shows the notification itself. */
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    /** @return true when the app handled the click itself. */
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        RLog.i("PushMessageReceiver", "push state " + pushType + " " + action + " " + resultCode);
    }
}
