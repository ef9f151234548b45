// Stand-in for RongCloud IMKit 5.x io.rong.imkit.IMCenter (not served by any registry): the kit-level IM entry over
// the in-process RongIMClient. Sends consult RongConfigCenter.conversationConfig()'s OnSendMessageListener
// (onSend before, onSent after) and attach the current user's info when RongIM.setMessageAttachedUserInfo(true);
// received messages refresh the sender's cached user info (when attached) and raise a local notification.
package io.rong.imkit;

import android.content.Context;

import java.util.List;

import io.rong.imkit.config.OnSendMessageListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private boolean mAttachUserInfo;

    private final RongIMClient.OnReceiveMessageListener mReceiver = (message, left) -> {
        if (message.getContent() != null && message.getContent().getUserInfo() != null) {
            UserInfo info = message.getContent().getUserInfo();
            if (info.getUserId() != null) RongUserInfoManager.getInstance().refreshUserInfoCache(info);
        }
        RongNotificationManager.getInstance().onReceiveMessage(message);
        return false;
    };

    public static IMCenter getInstance() { return INSTANCE; }

    public static void init(Context context, String appKey, boolean enablePush) {
        RongIMClient.init(context, appKey, enablePush);
        RongIMClient.addOnReceiveMessageListener(INSTANCE.mReceiver);
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public void disconnect() { RongIMClient.getInstance().disconnect(); }

    public void logout() { RongIMClient.getInstance().logout(); }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.addConnectionStatusListener(listener);
    }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.removeConnectionStatusListener(listener);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    public void setMessageAttachedUserInfo(boolean attach) { mAttachUserInfo = attach; }

    public boolean isMessageAttachedUserInfo() { return mAttachUserInfo; }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = RongConfigCenter.conversationConfig().getSendMessageListener();
        Message toSend = message;
        if (listener != null && toSend != null) {
            toSend = listener.onSend(toSend);
            if (toSend == null) return;
        }
        if (mAttachUserInfo && toSend != null && toSend.getContent() != null && toSend.getContent().getUserInfo() == null) {
            toSend.getContent().setUserInfo(RongUserInfoManager.getInstance().getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (listener != null) listener.onSent(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.onSent(m, errorCode);
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /** Test hook: a message from senderUserId arrives (see RongIMClient.deliverIncomingMessage). */
    public Message deliverIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        return RongIMClient.getInstance().deliverIncomingMessage(type, targetId, senderUserId, content);
    }
}
