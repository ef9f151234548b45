// Stand-in for RongCloud Push 5.x io.rong.push.RongPushClient (not served by any registry). No vendor push service
// can be had, so no token is ever obtained; this class keeps the push conversation types, the broadcast actions,
// and a hook that raises the push broadcasts inside the process (sendNotificationArrived / sendNotificationClicked).
package io.rong.push;

import android.content.Context;
import android.content.Intent;

import io.rong.push.notification.PushNotificationMessage;

public class RongPushClient {
    public static final String ACTION_NOTIFICATION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_NOTIFICATION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_RESULT_CODE = "resultCode";

    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"), CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"), APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service"), PUSH_SERVICE(9, "push_service"), ULTRA_GROUP(10, "ultra_group"),
        ENCRYPTED(11, "encrypted"), RTC_ROOM(12, "rtc_room");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        public String getName() { return name; }

        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) if (t.value == code) return t;
            return PRIVATE;
        }
    }

    private static Context sContext;

    public static void init(Context context, String appKey) {
        // The appKey is ignored and nothing is registered for push; unlike the SDK, this only
        // keeps the application context, which send falls back to when it is given a null context.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Raises ACTION_NOTIFICATION_MESSAGE_ARRIVED for msg inside this app (explicit package). */
    public static void sendNotificationArrived(Context context, PushType type, PushNotificationMessage msg) {
        send(context, ACTION_NOTIFICATION_MESSAGE_ARRIVED, type, msg);
    }

    /** Raises ACTION_NOTIFICATION_MESSAGE_CLICKED for msg inside this app (explicit package). */
    public static void sendNotificationClicked(Context context, PushType type, PushNotificationMessage msg) {
        send(context, ACTION_NOTIFICATION_MESSAGE_CLICKED, type, msg);
    }

    private static void send(Context context, String action, PushType type, PushNotificationMessage msg) {
        Context c = context != null ? context : sContext;
        Intent intent = new Intent(action);
        intent.setPackage(c.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, msg);
        intent.putExtra(EXTRA_PUSH_TYPE, (type == null ? PushType.RONG : type).getName());
        c.sendBroadcast(intent);
    }
}
