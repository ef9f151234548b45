// Stand-in for RongCloud IMKit 5.x io.rong.imkit.notification.RongNotificationManager (not served by any
// registry): posts a local notification for each received counted message whose conversation is not the one on
// screen, after asking NotificationConfig's interceptor (isNotificationIntercepted, isHighPriorityMessage,
// onRegisterChannel, onPendingIntent). The default intent opens the registered conversation activity.
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import io.rong.common.RLog;
import io.rong.imkit.config.NotificationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongNotificationManager {
    public static final String CHANNEL_ID = "rc_notification_id";
    public static final String CHANNEL_ID_HIGH = "rc_notification_id_high";
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private Conversation.ConversationType mShownType;
    private String mShownTargetId;

    public static RongNotificationManager getInstance() { return INSTANCE; }

    /** The conversation screen on display (no notifications for it); null type clears it. */
    public synchronized void setShownConversation(Conversation.ConversationType type, String targetId) {
        mShownType = type;
        mShownTargetId = targetId;
    }

    public synchronized boolean isShown(Conversation.ConversationType type, String targetId) {
        return mShownType != null && mShownType == type && TextUtils.equals(mShownTargetId, targetId);
    }

    public void onReceiveMessage(Message message) {
        Context context = RongIMClient.getContext();
        if (context == null || message == null || message.getContent() == null) return;
        if (!RongConfigCenter.notificationConfig().isNotificationEnabled()) return;
        if (isShown(message.getConversationType(), message.getTargetId())) return;
        if ((MessageContent.flagOf(message.getContent().getClass()) & MessageTag.ISCOUNTED) != MessageTag.ISCOUNTED) return;
        NotificationConfig.Interceptor ic = RongConfigCenter.notificationConfig().getInterceptor();
        if (ic != null && ic.isNotificationIntercepted(message)) return;
        try {
            boolean high = ic != null && ic.isHighPriorityMessage(message);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            String channelId = high ? CHANNEL_ID_HIGH : CHANNEL_ID;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, high ? "重要消息" : "消息通知",
                        high ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
                if (ic != null) {
                    NotificationChannel c = ic.onRegisterChannel(channel);
                    if (c != null) channel = c;
                }
                channelId = channel.getId();
                nm.createNotificationChannel(channel);
            }
            Intent intent = RouteUtils.createConversationIntent(context, message.getConversationType(), message.getTargetId(), null);
            if (intent == null) intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int id = (message.getConversationType() + ":" + message.getTargetId()).hashCode();
            PendingIntent def = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pi = ic == null ? def : ic.onPendingIntent(def, intent);
            if (pi == null) pi = def;
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            String title = sender != null && !TextUtils.isEmpty(sender.getName()) ? sender.getName()
                    : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            CharSequence text = RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent());
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
            Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setContentIntent(pi).setAutoCancel(true)
                    .setWhen(message.getSentTime()).setShowWhen(true);
            nm.notify(id, b.build());
        } catch (Exception e) {
            RLog.e("RongNotificationManager", "notify failed: " + e);
        }
    }
}
