// Stand-in for RongCloud IMKit 5.x io.rong.imkit.manager.UnReadMessageManager (not served by any registry):
// observers get the unread total of their conversation types at once when added, then whenever it changes.
package io.rong.imkit.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class UnReadMessageManager implements RongIMClient.StoreObserver {
    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static final class Entry {
        final Conversation.ConversationType[] types;
        int last = -1;

        Entry(Conversation.ConversationType[] types) { this.types = types; }
    }

    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Entry> mObservers = new ConcurrentHashMap<>();

    private UnReadMessageManager() {
    }

    public static UnReadMessageManager getInstance() {
        RongIMClient.addStoreObserver(INSTANCE);
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] conversationTypes, IUnReadMessageObserver observer) {
        if (observer == null) return;
        RongIMClient.addStoreObserver(this);
        Entry e = new Entry(conversationTypes);
        mObservers.put(observer, e);
        e.last = RongIMClient.getInstance().getUnreadCountSync(conversationTypes);
        final int count = e.last;
        RongIMClient.post(() -> observer.onCountChanged(count));
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        if (observer != null) mObservers.remove(observer);
    }

    /** Recounts now and tells observers whose total changed. */
    public void refresh() {
        for (Map.Entry<IUnReadMessageObserver, Entry> me : mObservers.entrySet()) {
            Entry e = me.getValue();
            int n = RongIMClient.getInstance().getUnreadCountSync(e.types);
            if (n != e.last) {
                e.last = n;
                me.getKey().onCountChanged(n);
            }
        }
    }

    /** Test hook: forgets every observer. */
    public void reset() {
        mObservers.clear();
    }

    @Override
    public void onStoreChanged(Conversation.ConversationType type, String targetId, Message message) {
        RongIMClient.post(this::refresh);
    }
}
