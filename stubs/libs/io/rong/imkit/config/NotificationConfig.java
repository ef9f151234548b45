// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.NotificationConfig (not served by any registry): the
// interceptor consulted before the kit posts a local notification for a received message.
package io.rong.imkit.config;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.model.Message;

public class NotificationConfig {
    public interface Interceptor {
        /** true: no notification for this message. */
        boolean isNotificationIntercepted(Message message);

        boolean isHighPriorityMessage(Message message);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);

        NotificationChannel onRegisterChannel(NotificationChannel channel);
    }

    private Interceptor mInterceptor = new DefaultInterceptor();
    private boolean mNotificationEnabled = true;

    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    public Interceptor getInterceptor() { return mInterceptor; }

    public void setNotificationEnabled(boolean enabled) { mNotificationEnabled = enabled; }

    public boolean isNotificationEnabled() { return mNotificationEnabled; }
}
