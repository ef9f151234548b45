// Stand-in for RongCloud IMLib 5.x io.rong.imlib.RongIMClient (not served by any registry): an in-process IM.
// The RongCloud server cannot be had, so this class is both the client and its "server": it keeps conversations
// and messages in memory (one store per connected user id, per process), counts unread messages, and reports
// connection status to listeners.
//
// Token rule (documented choice): the backend issues the IM token, and the token string IS the user id it maps
// to. connect(token) succeeds for any non-empty token that was not rejected with rejectToken(token) and reports
// onSuccess(token) (the user id); an empty/null/rejected token reports ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT.
//
// Test / system hooks (not in the real SDK, which gets these from its server):
//   deliverIncomingMessage(type, targetId, senderUserId, content)  - a message arrives from senderUserId
//   deliverIncomingMessage(type, targetId, senderUserId, objectName, bytes) - same, decoded via registerMessageType
//   kickedOfflineByOtherClient()  - reports ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT and drops the connection
//   reportConnectionStatus(status) - reports any status to the listeners
//   rejectToken(token) - makes a later connect(token) fail with RC_CONN_TOKEN_INCORRECT
//   reset() - forgets every store, listener and registration (between tests)
// Callbacks run at once when called on the main thread, otherwise they are posted to the main looper.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();

    // ---------------------------------------------------------------- callbacks and enums

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** @param userId the connected user's id (with this stand-in: the token). */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"),
            SUSPEND(13, "SUSPEND"),
            TIMEOUT(14, "TIMEOUT");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() { return code; }

            public String getMessage() { return msg; }
        }

        void onChanged(ConnectionStatus status);
    }

    /** Receives every delivered message (incoming from others). Return value is ignored. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Stand-in internal: told after every change of the store (message may be null for conversation-only changes). */
    public interface StoreObserver {
        void onStoreChanged(Conversation.ConversationType type, String targetId, Message message);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "connection unavailable"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "response timeout"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_CLIENT_NOT_INIT(33001, "client not initialised"),
        RC_DATABASE_ERROR(33002, "database error"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(21501, "blocked sensitive word");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() { return code; }

        public String getMessage() { return msg; }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) if (c.code == code) return c;
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_CONN_ID_REJECT(31002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_NOT_AUTHRORIZED(31005),
        RC_CONN_USER_BLOCKED(31009),
        RC_DISCONN_KICK(31010),
        RC_CONN_TOKEN_EXPIRE(31020),
        RC_CLIENT_NOT_INIT(33001),
        RC_CONNECTION_EXIST(34001),
        RC_CONNECT_TIMEOUT(34006);

        private final int code;

        ConnectionErrorCode(int code) { this.code = code; }

        public int getValue() { return code; }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode c : values()) if (c.code == code) return c;
            return UNKNOWN;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) { this.code = code; }

        public int getValue() { return code; }
    }

    // ---------------------------------------------------------------- state

    private static Context sContext;
    private static String sAppKey;
    private static final Map<String, Class<? extends MessageContent>> TYPES = new LinkedHashMap<>();
    private static ConnectionStatusListener sStatusListener;
    private static final List<ConnectionStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnReceiveMessageListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener sReceiveListener;
    private static final List<StoreObserver> OBSERVERS = new CopyOnWriteArrayList<>();
    private static final Set<String> REJECTED_TOKENS = new HashSet<>();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    /** User whose store is open (stays after disconnect, like the local database); "" before any connect. */
    private String storeUserId = "";
    private final Map<String, Store> stores = new HashMap<>();
    private int nextMessageId = 1;

    private static final class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, String> typing = new HashMap<>();
    }

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- init, types, connection

    public static void init(Context context, String appKey) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppKey = appKey;
        registerMessageType(io.rong.message.TextMessage.class);
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        init(context, appKey);
    }

    public static boolean isInitialized() { return sContext != null; }

    public static Context getContext() { return sContext; }

    public static String getAppKey() { return sAppKey; }

    /** Registers a MessageContent type under its @MessageTag value. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        String name = MessageContent.objectNameOf(type);
        if (name == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        synchronized (TYPES) { TYPES.put(name, type); }
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        if (types != null) for (Class<? extends MessageContent> t : types) registerMessageType(t);
    }

    public static Class<? extends MessageContent> getRegisteredMessageType(String objectName) {
        synchronized (TYPES) { return TYPES.get(objectName); }
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        synchronized (TYPES) { return new ArrayList<>(TYPES.values()); }
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        return connect(token, -1, callback);
    }

    public static RongIMClient connect(final String token, int timeLimitSeconds, final ConnectCallback callback) {
        final RongIMClient c = INSTANCE;
        if (sContext == null) {
            RLog.e(TAG, "connect before init");
            if (callback != null) post(() -> callback.onError(ConnectionErrorCode.RC_CLIENT_NOT_INIT));
            return c;
        }
        boolean bad;
        synchronized (REJECTED_TOKENS) { bad = TextUtils.isEmpty(token) || REJECTED_TOKENS.contains(token); }
        if (bad) {
            c.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return c;
        }
        synchronized (c) {
            if (c.status == ConnectionStatusListener.ConnectionStatus.CONNECTED && token.equals(c.currentUserId)) {
                if (callback != null) post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
                return c;
            }
        }
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (c) {
            c.currentUserId = token;
            c.storeUserId = token;
        }
        if (callback != null) post(() -> callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) post(() -> callback.onSuccess(token));
        c.notifyObservers(null, null, null);
        return c;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) STATUS_LISTENERS.add(listener);
    }

    public static void removeConnectionStatusListener(ConnectionStatusListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !RECEIVE_LISTENERS.contains(listener)) RECEIVE_LISTENERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public static void addStoreObserver(StoreObserver o) {
        if (o != null && !OBSERVERS.contains(o)) OBSERVERS.add(o);
    }

    public static void removeStoreObserver(StoreObserver o) {
        OBSERVERS.remove(o);
    }

    /** Test hook: a later connect(token) with this token fails with RC_CONN_TOKEN_INCORRECT. */
    public static void rejectToken(String token) {
        synchronized (REJECTED_TOKENS) { REJECTED_TOKENS.add(token); }
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() { return status; }

    public synchronized String getCurrentUserId() { return currentUserId; }

    /** Drops the connection; the local store stays readable. Reports UNCONNECTED. */
    public void disconnect() {
        synchronized (this) { currentUserId = null; }
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Drops the connection as a sign-out. Reports SIGN_OUT. */
    public void logout() {
        synchronized (this) { currentUserId = null; }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    /** Test / system hook: another device logged in with this user; reports KICKED_OFFLINE_BY_OTHER_CLIENT. */
    public void kickedOfflineByOtherClient() {
        synchronized (this) { currentUserId = null; }
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /** Test / system hook: reports any status to the listeners (CONNECTED keeps, others do not change the user). */
    public void reportConnectionStatus(ConnectionStatusListener.ConnectionStatus s) {
        setStatus(s);
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        synchronized (this) { status = s; }
        post(() -> {
            ConnectionStatusListener single = sStatusListener;
            if (single != null) single.onChanged(s);
            for (ConnectionStatusListener l : STATUS_LISTENERS) if (l != single) l.onChanged(s);
        });
    }

    /** Test hook: forgets stores, registrations and listeners. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.stores.clear();
            INSTANCE.currentUserId = null;
            INSTANCE.storeUserId = "";
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            INSTANCE.nextMessageId = 1;
        }
        synchronized (TYPES) { TYPES.clear(); }
        synchronized (REJECTED_TOKENS) { REJECTED_TOKENS.clear(); }
        sStatusListener = null;
        sReceiveListener = null;
        STATUS_LISTENERS.clear();
        RECEIVE_LISTENERS.clear();
        OBSERVERS.clear();
        sContext = null;
        sAppKey = null;
    }

    // ---------------------------------------------------------------- store internals

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? 0 : type.getValue()) + "|" + targetId;
    }

    private Store store() {
        Store s = stores.get(storeUserId);
        if (s == null) {
            s = new Store();
            stores.put(storeUserId, s);
        }
        return s;
    }

    private static boolean isPersisted(Message m) {
        if (m.getContent() == null) return false;
        int flag = MessageContent.flagOf(m.getContent().getClass());
        if (m.getContent() instanceof UnknownMessage) flag = MessageTag.ISPERSISTED;
        return (flag & MessageTag.ISPERSISTED) != 0 && (flag & MessageTag.STATUS) == 0;
    }

    private static boolean isCounted(Message m) {
        return m.getContent() != null && (MessageContent.flagOf(m.getContent().getClass()) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    /** Stores m (assigning id and times), updates or creates its conversation. Caller holds the lock. */
    private void storeLocked(Message m, boolean countUnread) {
        if (m.getMessageId() <= 0) m.setMessageId(nextMessageId++);
        long now = System.currentTimeMillis();
        if (m.getSentTime() <= 0) m.setSentTime(now);
        if (m.getReceivedTime() <= 0) m.setReceivedTime(now);
        Store s = store();
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = s.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            s.messages.put(k, list);
        }
        list.add(m);
        Conversation c = s.conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(m.getConversationType(), m.getTargetId(), null);
            s.conversations.put(k, c);
        }
        if (m.getSentTime() >= c.getSentTime() || c.getLatestMessageId() < 0) {
            c.setLatestMessage(m.getContent());
            c.setLatestMessageId(m.getMessageId());
            c.setObjectName(m.getObjectName());
            c.setSenderUserId(m.getSenderUserId());
            c.setSentTime(m.getSentTime());
            c.setReceivedTime(m.getReceivedTime());
            c.setSentStatus(m.getSentStatus());
            c.setReceivedStatus(m.getReceivedStatus());
            c.setLatestMessageDirection(m.getMessageDirection());
        }
        if (countUnread && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead()) && isCounted(m)) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    private void notifyObservers(final Conversation.ConversationType type, final String targetId, final Message m) {
        post(() -> {
            for (StoreObserver o : OBSERVERS) o.onStoreChanged(type, targetId, m);
        });
    }

    private static <T> void success(final ResultCallback<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    private static void error(final ResultCallback<?> cb, final ErrorCode e) {
        if (cb != null) post(() -> cb.onError(e));
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs r now on the main thread, otherwise posts it there. */
    public static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    // ---------------------------------------------------------------- conversations

    private static final java.util.Comparator<Conversation> ORDER = (a, b) -> {
        if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
        return Long.compare(b.getSentTime(), a.getSentTime());
    };

    /** Sorted copies: pinned first, then newest first; only the given types when any are given. */
    public synchronized List<Conversation> getConversationListSync(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        Set<Conversation.ConversationType> filter = new HashSet<>();
        if (types != null) for (Conversation.ConversationType t : types) if (t != null) filter.add(t);
        for (Conversation c : store().conversations.values()) {
            if (filter.isEmpty() || filter.contains(c.getConversationType())) out.add(c.copy());
        }
        Collections.sort(out, ORDER);
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        success(callback, getConversationListSync());
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        success(callback, getConversationListSync(types));
    }

    public synchronized Conversation getConversationSync(Conversation.ConversationType type, String targetId) {
        Conversation c = store().conversations.get(key(type, targetId));
        return c == null ? null : c.copy();
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        success(callback, getConversationSync(type, targetId));
    }

    /** Removes the conversation from the list (its messages stay, as in the SDK's local store). */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) { removed = store().conversations.remove(key(type, targetId)) != null; }
        success(callback, removed);
        if (removed) notifyObservers(type, targetId, null);
    }

    /** Pins/unpins; a missing conversation is created (empty) first. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        setConversationToTop(type, targetId, isTop, true, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        if (type == null || targetId == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        boolean changed;
        synchronized (this) {
            Store s = store();
            Conversation c = s.conversations.get(key(type, targetId));
            if (c == null && needCreate) {
                c = Conversation.obtain(type, targetId, null);
                c.setSentTime(System.currentTimeMillis());
                s.conversations.put(key(type, targetId), c);
            }
            changed = c != null;
            if (c != null) c.setTop(isTop);
        }
        success(callback, changed);
        if (changed) notifyObservers(type, targetId, null);
    }

    public void getConversationTopStatus(String targetId, Conversation.ConversationType type, ResultCallback<Boolean> callback) {
        Conversation c = getConversationSync(type, targetId);
        success(callback, c != null && c.isTop());
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        synchronized (this) {
            Set<Conversation.ConversationType> filter = new HashSet<>();
            if (types != null) Collections.addAll(filter, types);
            store().conversations.values().removeIf(c -> filter.isEmpty() || filter.contains(c.getConversationType()));
        }
        success(callback, true);
        notifyObservers(null, null, null);
    }

    // ---------------------------------------------------------------- unread

    public synchronized int getUnreadCountSync(Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> filter = new HashSet<>();
        if (types != null) for (Conversation.ConversationType t : types) if (t != null) filter.add(t);
        int n = 0;
        for (Conversation c : store().conversations.values()) {
            if (filter.isEmpty() || filter.contains(c.getConversationType())) n += c.getUnreadMessageCount();
        }
        return n;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        success(callback, getUnreadCountSync());
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        success(callback, getUnreadCountSync(types));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Conversation c = getConversationSync(type, targetId);
        success(callback, c == null ? 0 : c.getUnreadMessageCount());
    }

    /** Sets the conversation's unread count to 0 and marks its received messages read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed = false;
        synchronized (this) {
            Store s = store();
            Conversation c = s.conversations.get(key(type, targetId));
            if (c != null && c.getUnreadMessageCount() != 0) {
                c.setUnreadMessageCount(0);
                changed = true;
            }
            List<Message> list = s.messages.get(key(type, targetId));
            if (list != null) for (Message m : list) {
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getReceivedStatus() != null) m.getReceivedStatus().setRead();
            }
        }
        success(callback, true);
        if (changed) notifyObservers(type, targetId, null);
    }

    // ---------------------------------------------------------------- messages

    /** Newest first, at most count (count <= 0: all). */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        success(callback, getHistoryMessagesSync(type, targetId, -1, count));
    }

    /** Messages older than oldestMessageId (-1: from the newest), newest first, at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        success(callback, getHistoryMessagesSync(type, targetId, oldestMessageId, count));
    }

    public synchronized List<Message> getHistoryMessagesSync(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> list = store().messages.get(key(type, targetId));
        List<Message> out = new ArrayList<>();
        if (list == null) return out;
        List<Message> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> {
            int t = Long.compare(b.getSentTime(), a.getSentTime());
            return t != 0 ? t : Integer.compare(b.getMessageId(), a.getMessageId());
        });
        boolean started = oldestMessageId <= 0;
        for (Message m : sorted) {
            if (!started) {
                if (m.getMessageId() == oldestMessageId) started = true;
                continue;
            }
            out.add(m);
            if (count > 0 && out.size() >= count) break;
        }
        return out;
    }

    public synchronized Message getMessageSync(int messageId) {
        for (List<Message> list : store().messages.values()) for (Message m : list) if (m.getMessageId() == messageId) return m;
        return null;
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        success(callback, getMessageSync(messageId));
    }

    public void deleteMessages(final int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        synchronized (this) {
            for (List<Message> list : store().messages.values()) list.removeIf(m -> ids.contains(m.getMessageId()));
        }
        success(callback, true);
        notifyObservers(null, null, null);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, System.currentTimeMillis(), callback);
    }

    /** Stores a received message locally (nothing is sent); counts unread unless receivedStatus says read. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setSentTime(sentTime);
        synchronized (this) { storeLocked(m, true); }
        success(callback, m);
        notifyObservers(type, targetId, m);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        insertOutgoingMessage(type, targetId, sentStatus, content, System.currentTimeMillis(), callback);
    }

    /** Stores a sent message locally (nothing is sent). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message m = Message.obtain(targetId, type, content);
        synchronized (this) { m.setSenderUserId(currentUserId != null ? currentUserId : storeUserId); }
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(sentStatus == null ? Message.SentStatus.SENT : sentStatus);
        m.setSentTime(sentTime);
        synchronized (this) { storeLocked(m, false); }
        success(callback, m);
        notifyObservers(type, targetId, m);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Sends: the message is stored as SEND (persisted types only) and reported through onAttached; while connected it
     * becomes SENT (onSuccess), otherwise FAILED with ErrorCode.RC_NET_CHANNEL_INVALID (onError). The receiving
     * side is not modelled (the other user's device is not in this process).
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        boolean connected;
        synchronized (this) {
            connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED && currentUserId != null;
            message.setSenderUserId(currentUserId != null ? currentUserId : storeUserId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(System.currentTimeMillis());
            if (isPersisted(message)) storeLocked(message, false);
            else if (message.getMessageId() <= 0) message.setMessageId(nextMessageId++);
        }
        if (callback != null) post(() -> callback.onAttached(message));
        synchronized (this) {
            message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            Conversation c = store().conversations.get(key(message.getConversationType(), message.getTargetId()));
            if (c != null && c.getLatestMessageId() == message.getMessageId()) c.setSentStatus(message.getSentStatus());
        }
        if (callback != null) {
            if (connected) post(() -> callback.onSuccess(message));
            else post(() -> callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID));
        }
        notifyObservers(message.getConversationType(), message.getTargetId(), message);
    }

    /** Sends a typing status (a status message: not stored). The last one per conversation can be read back. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) return;
            store().typing.put(key(type, targetId), typingContentType);
        }
    }

    public synchronized String getLastTypingStatus(Conversation.ConversationType type, String targetId) {
        return store().typing.get(key(type, targetId));
    }

    // ---------------------------------------------------------------- delivery hooks

    /** Test / system hook: a message from senderUserId arrives in conversation (type, targetId). */
    public Message deliverIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        deliverIncomingMessage(m);
        return m;
    }

    /** Test / system hook: as above, with an encoded body decoded by the type registered for objectName. */
    public Message deliverIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                          String objectName, byte[] data) {
        Message m = Message.obtain(targetId, type, decode(objectName, data));
        m.setObjectName(objectName);
        m.setSenderUserId(senderUserId);
        deliverIncomingMessage(m);
        return m;
    }

    /** Test / system hook: delivers m (direction RECEIVE, unread unless already read) and tells the receive listeners. */
    public void deliverIncomingMessage(final Message m) {
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (m.getReceivedStatus() == null) m.setReceivedStatus(new Message.ReceivedStatus(0));
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setReceivedTime(System.currentTimeMillis());
        synchronized (this) {
            if (isPersisted(m)) storeLocked(m, true);
            else if (m.getMessageId() <= 0) m.setMessageId(nextMessageId++);
        }
        post(() -> {
            OnReceiveMessageListener single = sReceiveListener;
            if (single != null) single.onReceived(m, 0);
            for (OnReceiveMessageListener l : RECEIVE_LISTENERS) if (l != single) l.onReceived(m, 0);
        });
        notifyObservers(m.getConversationType(), m.getTargetId(), m);
    }

    /** Builds the registered MessageContent for objectName from its (byte[]) constructor; UnknownMessage otherwise. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> cls = getRegisteredMessageType(objectName);
        if (cls != null) {
            try {
                Constructor<? extends MessageContent> ctor = cls.getDeclaredConstructor(byte[].class);
                ctor.setAccessible(true);
                return ctor.newInstance((Object) data);
            } catch (Exception e) {
                RLog.e(TAG, "decode " + objectName + " failed: " + e);
            }
        }
        return new UnknownMessage(data);
    }
}
