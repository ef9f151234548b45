/*
 * Connects the app to the RongCloud IM SDK and tracks the connection state. The constructor
 * registers this object as the connection status listener, turns on the new-message and unread
 * icons, and installs a notification interceptor that chooses where a tapped notification opens.
 * connect(token) opens the connection. On success it sets MFApplication.isInitialized and fills in
 * the current user's profile from the TokenBean cached under "rong_token". If the token is
 * rejected, it fetches a new one, caches it and reconnects. onChanged clears the flag when the
 * connection drops. When the account is kicked out, it also wipes the stored user id and cached
 * token and broadcasts an offline notice.
 */
package com.jalvolin.xsh.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvolin.xsh.activity.message.ActiveNotifiedActivity;
import com.jalvolin.xsh.activity.message.SystemConversationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.TokenBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RongCloudAppContext implements RongIMClient.ConnectionStatusListener {
    public Context appContext;

    public RongCloudAppContext(){
        appContext = MFApplication.context;
        RongIM.setConnectionStatusListener(this);
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongConfigCenter.notificationConfig().setInterceptor(new DefaultInterceptor() {
            // Carries the tap target chosen in isNotificationIntercepted over to onPendingIntent,
            // so it must be set before onPendingIntent reads it. When it is null, the SDK's own
            // intent is used.
            private PendingIntent pendingIntent;
            @Override
            public boolean isHighPriorityMessage(Message message) {
                return super.isHighPriorityMessage(message);
            }

            @SuppressLint("UnspecifiedImmutableFlag")
            @Override
            public boolean isNotificationIntercepted(Message message) {
               // Reset for every message, so a target chosen for an earlier system message does
               // not carry over to an ordinary one.
               pendingIntent = null;
                try {
                    // The "RONG_PUSH" event is posted for every notification, before and
                    // regardless of the target check.
                    EventBus.getDefault().post(new EventMessage<>("RONG_PUSH"));
                    String targetId = message.getTargetId();
                    // Only target ids "-1" and "-2" get a custom activity. Any other id leaves
                    // pendingIntent null and falls back to the default.
                    if (targetId.equals("-1")) {
                        Intent intent = new Intent(appContext.getApplicationContext(), SystemConversationActivity.class);
                        // Both branches use request code 1, but their intents name different
                        // activities, so they stay distinct PendingIntents. FLAG_UPDATE_CURRENT
                        // refreshes an existing one instead of creating a duplicate.
                        pendingIntent = PendingIntent.getActivity(appContext.getApplicationContext(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
                    } else if (targetId.equals("-2")) {
                        Intent intent = new Intent(appContext.getApplicationContext(), ActiveNotifiedActivity.class);
                        pendingIntent = PendingIntent.getActivity(appContext.getApplicationContext(), 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }catch (Exception e){
                    // A null target id throws at equals and lands here, leaving pendingIntent null
                    // so the default intent is used.
                    e.printStackTrace();
                }
                // Always false, so no notification is suppressed; the interceptor only redirects
                // where a tap leads.
                return false;
            }
            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
                if (this.pendingIntent == null){
                    return super.onPendingIntent(pendingIntent, intent);
                }else {
                    return this.pendingIntent;
                }
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel channel) {
                return super.onRegisterChannel(channel);
            }
        });
    }

    public static class RongCloudAppHolder {
        /**
         * The holder class is initialised on first access, which runs the constructor once.
         * MFApplication.context must already be set by then, or appContext stays null.
         */
        public static final RongCloudAppContext instance = new RongCloudAppContext();
    }

    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
            @Override
            public void onSuccess(String userId) {
                MFApplication.isInitialized = true;
                // If no TokenBean is cached, the connection still counts as initialised but no
                // current user info is set.
                TokenBean bean = (TokenBean) ACache.get(appContext).getAsObject("rong_token");
                if (bean != null){
                    String avatar = bean.getAvatar();
                    String nick = bean.getNickName();
                    // Uri.parse rejects null, so a missing avatar becomes an empty string and
                    // yields an empty Uri.
                    if (avatar == null){
                        avatar = "";
                    }
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, nick, Uri.parse(avatar)));
                }
            }
            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Only an incorrect token triggers a refresh; every other error code is ignored
                // here.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)){
                    HashMap<String, String> params = new HashMap<>();
                    RequestFactory.getInstance().requestToken(params, new ProgressObserver<>(new OnResponseListener() {
                        @Override
                        public void onSuccess(Object o) {
                            TokenBean bean = (TokenBean)o;
                            ACache.get(appContext).put("rong_token", bean);
                            // Reconnects through the singleton with the new token, which runs this
                            // same success/error flow again.
                            RongCloudAppHolder.instance.connect(bean.getToken());
                        }
                    }, appContext, false));
                }
            }
        });
    }

    /**
     * 连接状态监听，以此来获知连接状态
     */
    @Override
    public void onChanged(ConnectionStatus status) {
        switch (status) {
            case CONNECTED:
                break;
            case CONNECTING:
                break;
            case UNCONNECTED:
                MFApplication.isInitialized = false;
                break;
            case NETWORK_UNAVAILABLE:
                MFApplication.isInitialized = false;
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // The check on isInitialized means that once the flag is cleared, a repeated kick
                // event does not wipe data or broadcast again.
                if (MFApplication.isInitialized){
                    SPUtils.remove(appContext, "userId");
                    ACache.get(appContext).cacheManager.getFile("rong_token").delete();
                    //清除用户数据
                    MFApplication.isInitialized = false;
                    //发广播通知账号已下线
                    Intent intent = new Intent();
                    // The receiver is identified by the action "action_notification", and the
                    // extra "bean" carries "offline".
                    intent.setAction("action_notification");
                    intent.putExtra("bean", "offline");
                    MFApplication.context.sendBroadcast(intent);
                }
                break;
        }
    }
}
