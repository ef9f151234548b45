// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel (not served
// by any registry): loads the conversation list from the in-process store into LiveData, page by page, reloads
// when the store or cached user info changes, and posts Event.RefreshEvent when a pull refresh / load-more ends.
package io.rong.imkit.conversationlist.viewmodel;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.config.ConversationListConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationListViewModel implements RongIMClient.StoreObserver, RongUserInfoManager.UserDataObserver {
    protected final Context mContext;
    protected final MutableLiveData<List<BaseUiConversation>> mConversationListLiveData = new MutableLiveData<>();
    protected final MutableLiveData<Event.RefreshEvent> mRefreshEventLiveData = new MutableLiveData<>();
    protected int mPages = 1;
    protected boolean mHasMore;

    public ConversationListViewModel(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RongIMClient.addStoreObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() { return mConversationListLiveData; }

    public MutableLiveData<Event.RefreshEvent> getRefreshEventLiveData() { return mRefreshEventLiveData; }

    public boolean hasMore() { return mHasMore; }

    /**
     * Reloads the list. loadMore adds a page; isEventManual (a pull by the user) ends with a RefreshEvent
     * (RefreshFinish or LoadFinish; see hasMore()).
     */
    public void getConversationList(boolean loadMore, boolean isEventManual) {
        ConversationListConfig config = RongConfigCenter.conversationListConfig();
        if (loadMore) mPages++;
        List<Conversation> all = RongIMClient.getInstance().getConversationListSync(config.getSupportedTypes());
        List<Conversation.ConversationType> gathered = Arrays.asList(config.getGatheredTypes());
        List<BaseUiConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, GatheredConversation> groups = new HashMap<>();
        for (Conversation c : all) {
            if (gathered.contains(c.getConversationType())) {
                GatheredConversation g = groups.get(c.getConversationType());
                if (g == null) {
                    g = new GatheredConversation(mContext, c);
                    groups.put(c.getConversationType(), g);
                    rows.add(g);
                } else {
                    g.gather(c);
                }
            } else {
                rows.add(new SingleConversation(mContext, c));
            }
        }
        int limit = config.getConversationCountPerPage() * mPages;
        mHasMore = rows.size() > limit;
        List<BaseUiConversation> page = mHasMore ? new ArrayList<>(rows.subList(0, limit)) : rows;
        set(mConversationListLiveData, page);
        if (isEventManual) {
            set(mRefreshEventLiveData, new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
        }
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else data.postValue(value);
    }

    @Override
    public void onStoreChanged(Conversation.ConversationType type, String targetId, Message message) {
        getConversationList(false, false);
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        List<BaseUiConversation> list = mConversationListLiveData.getValue();
        if (list == null) return;
        boolean hit = false;
        for (BaseUiConversation c : list) {
            if (info != null && info.getUserId() != null && info.getUserId().equals(c.mCore.getTargetId())) {
                c.onUserInfoUpdate(info);
                hit = true;
            }
        }
        if (hit) set(mConversationListLiveData, new ArrayList<>(list));
    }

    /** Stops listening (the fragment calls it when its view goes). */
    public void onCleared() {
        RongIMClient.removeStoreObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
    }
}
