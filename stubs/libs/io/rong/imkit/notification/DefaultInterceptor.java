// Stand-in for RongCloud IMKit 5.x io.rong.imkit.notification.DefaultInterceptor (not served by any registry):
// intercepts nothing and keeps the kit's intent and channel.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imkit.config.NotificationConfig;
import io.rong.imlib.model.Message;

public class DefaultInterceptor implements NotificationConfig.Interceptor {
    @Override
    public boolean isNotificationIntercepted(Message message) { return false; }

    @Override
    public boolean isHighPriorityMessage(Message message) { return false; }

    @Override
    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) { return pendingIntent; }

    @Override
    public NotificationChannel onRegisterChannel(NotificationChannel channel) { return channel; }
}
