// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.ConversationFragment (not served by any registry): a
// real Fragment showing one conversation of the in-process store: a RecyclerView of its messages (drawn by the
// registered message templates) in the kit's SmartRefreshLayout (pull down loads older messages) above a
// RongExtension input bar. The conversation comes from initConversation(...), else the fragment arguments, else the
// hosting activity's intent (extras "targetId" and "ConversationType", PRIVATE by default). While it is resumed its
// unread count is cleared, new messages of the conversation appear at once, and no notification is raised for it.
// A subclass that returns its own view from onCreateView gets the first RecyclerView, SmartRefreshLayout and
// RongExtension found in that view.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage>,
        RongIMClient.StoreObserver, RongUserInfoManager.UserDataObserver {
    protected RongExtension mRongExtension;
    protected RecyclerView mList;
    protected SmartRefreshLayout mRefreshLayout;
    protected LinearLayoutManager mLinearLayoutManager;
    protected MessageListAdapter mAdapter;
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;
    protected Bundle mBundle;
    protected final List<UiMessage> mMessages = new ArrayList<>();
    private boolean mResumed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        mRefreshLayout = new SmartRefreshLayout(ctx);
        mRefreshLayout.setId(RongViewUtils.id(ctx, "rc_refresh"));
        mList = new RecyclerView(ctx);
        mList.setId(RongViewUtils.id(ctx, "rc_message_list"));
        mRefreshLayout.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mRongExtension = new RongExtension(ctx);
        mRongExtension.setId(RongViewUtils.id(ctx, "rc_extension"));
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mList == null) mList = findFirst(view, RecyclerView.class);
        if (mRefreshLayout == null) mRefreshLayout = findFirst(view, SmartRefreshLayout.class);
        if (mRongExtension == null) mRongExtension = findFirst(view, RongExtension.class);
        mAdapter = onResolveAdapter();
        mAdapter.setListener(this);
        if (mList != null) {
            mLinearLayoutManager = new LinearLayoutManager(view.getContext());
            mLinearLayoutManager.setStackFromEnd(true);
            mList.setLayoutManager(mLinearLayoutManager);
            mList.setAdapter(mAdapter);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshListener(layout -> {
                loadOlderMessages();
                mRefreshLayout.finishRefresh();
            });
        }
        RongIMClient.addStoreObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        if (mTargetId == null) {
            Bundle args = getArguments();
            Intent intent = getActivity() == null ? null : getActivity().getIntent();
            String targetId = args != null ? args.getString(RouteUtils.TARGET_ID) : null;
            Conversation.ConversationType type = null;
            if (args != null && args.get(RouteUtils.CONVERSATION_TYPE) != null) {
                type = Conversation.ConversationType.fromName(String.valueOf(args.get(RouteUtils.CONVERSATION_TYPE)));
            }
            if (targetId == null && intent != null) {
                targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
                type = RouteUtils.typeFrom(intent);
            }
            if (type == null) type = Conversation.ConversationType.PRIVATE;
            if (!TextUtils.isEmpty(targetId)) initConversation(targetId, type, intent == null ? args : intent.getExtras());
        } else {
            initConversation(mTargetId, mConversationType, mBundle);
        }
    }

    /** Shows the conversation (type, targetId): binds the input bar and loads the newest page of messages. */
    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        mTargetId = targetId;
        mConversationType = conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType;
        mBundle = bundle;
        if (mAdapter == null) return;
        if (mRongExtension != null) mRongExtension.bindToConversation(this, mConversationType, mTargetId);
        reloadMessages();
        if (mResumed) markShown();
    }

    public String getTargetId() { return mTargetId; }

    public Conversation.ConversationType getConversationType() { return mConversationType; }

    public RongExtension getRongExtension() { return mRongExtension; }

    public MessageListAdapter getAdapter() { return mAdapter; }

    /** The adapter of the message list (override to use a subclass). */
    protected MessageListAdapter onResolveAdapter() {
        return new MessageListAdapter(requireContext(), this);
    }

    private int pageSize() { return Math.max(1, RongConfigCenter.conversationConfig().getHistoryPageSize()); }

    /** Reloads the newest page (or as many as shown now, if more) in time order and scrolls to the end. */
    public void reloadMessages() {
        if (mTargetId == null) return;
        int count = Math.max(pageSize(), mMessages.size());
        List<Message> newestFirst = RongIMClient.getInstance().getHistoryMessagesSync(mConversationType, mTargetId, -1, count);
        Collections.reverse(newestFirst);
        mMessages.clear();
        for (Message m : newestFirst) mMessages.add(new UiMessage(m));
        mAdapter.setDataCollection(mMessages);
        scrollToBottom();
    }

    /** Puts the previous page in front of the shown messages. */
    public void loadOlderMessages() {
        if (mTargetId == null) return;
        int oldest = mMessages.isEmpty() ? -1 : mMessages.get(0).getMessageId();
        if (oldest < 0) {
            reloadMessages();
            return;
        }
        List<Message> older = RongIMClient.getInstance().getHistoryMessagesSync(mConversationType, mTargetId, oldest, pageSize());
        for (Message m : older) mMessages.add(0, new UiMessage(m));
        mAdapter.setDataCollection(mMessages);
    }

    private void scrollToBottom() {
        if (mList != null && mAdapter.getItemCount() > 0) mList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void markShown() {
        if (mTargetId == null) return;
        RongNotificationManager.getInstance().setShownConversation(mConversationType, mTargetId);
        Conversation c = RongIMClient.getInstance().getConversationSync(mConversationType, mTargetId);
        if (c != null && c.getUnreadMessageCount() > 0) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        markShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (mTargetId != null && RongNotificationManager.getInstance().isShown(mConversationType, mTargetId)) {
            RongNotificationManager.getInstance().setShownConversation(null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.removeStoreObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mRongExtension != null && mRongExtension.onActivityPluginResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ------------------------------------------------------------------ store and user changes

    @Override
    public void onStoreChanged(Conversation.ConversationType type, String targetId, Message message) {
        if (mAdapter == null || mTargetId == null) return;
        if (type == null && targetId == null) {
            reloadMessages();
            return;
        }
        if (type != mConversationType || !mTargetId.equals(targetId)) return;
        if (message == null) {
            if (mResumed) markShown();
            return;
        }
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getMessageId() == message.getMessageId()) {
                mMessages.get(i).setMessage(message);
                mAdapter.setDataCollection(mMessages);
                return;
            }
        }
        if (RongIMClient.getInstance().getMessageSync(message.getMessageId()) == null) return;
        mMessages.add(new UiMessage(message));
        Collections.sort(mMessages, (a, b) -> {
            int t = Long.compare(a.getSentTime(), b.getSentTime());
            return t != 0 ? t : Integer.compare(a.getMessageId(), b.getMessageId());
        });
        mAdapter.setDataCollection(mMessages);
        scrollToBottom();
        if (mResumed && message.getMessageDirection() == Message.MessageDirection.RECEIVE) markShown();
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        if (mAdapter == null || info == null) return;
        boolean hit = false;
        for (UiMessage m : mMessages) {
            if (info.getUserId() != null && info.getUserId().equals(m.getSenderUserId())) {
                m.setUserInfo(info);
                hit = true;
            }
        }
        if (hit) mAdapter.notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ IViewProviderListener

    /** A tap on the failed mark of a sent message sends it again. */
    @Override
    public void onViewClick(int clickType, UiMessage data) {
        if (clickType == CLICK_WARNING && data != null && data.getMessage().getSentStatus() == Message.SentStatus.FAILED) {
            Message old = data.getMessage();
            RongIMClient.getInstance().deleteMessages(new int[]{old.getMessageId()}, null);
            IMCenter.getInstance().sendMessage(Message.obtain(old.getTargetId(), old.getConversationType(), old.getContent()), null, null, null);
        }
    }

    @Override
    public boolean onViewLongClick(int clickType, UiMessage data) {
        // Always false, so a long press on a message does nothing here, whereas the library's
        // fragment opens a menu of message actions, such as copy and delete.
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = findFirst(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
