// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.ConversationListFragment (not served by any
// registry): a real Fragment showing the in-process conversation list in a RecyclerView inside the kit's
// SmartRefreshLayout (pull down reloads, pull up loads the next page). Rows use the registered row templates.
// Row click -> ConversationListBehaviorListener.onConversationClick, else the registered conversation activity is
// started (extras targetId, ConversationType, title); long click -> onConversationLongClick, else a pin/delete menu.
// Subclasses may override onResolveAdapter() to use their own ConversationListAdapter.
package io.rong.imkit.conversationlist;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter;
    protected RecyclerView mList;
    protected SmartRefreshLayout mRefreshLayout;
    protected View mEmptyView;
    protected ConversationListViewModel mConversationListViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        FrameLayout root = new FrameLayout(ctx);
        mRefreshLayout = new SmartRefreshLayout(ctx);
        mRefreshLayout.setId(RongViewUtils.id(ctx, "rc_refresh"));
        mList = new RecyclerView(ctx);
        mList.setId(RongViewUtils.id(ctx, "rc_conversation_list"));
        mRefreshLayout.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mList == null) mList = findFirst(view, RecyclerView.class);
        if (mRefreshLayout == null) mRefreshLayout = findFirst(view, SmartRefreshLayout.class);
        mAdapter = onResolveAdapter();
        mAdapter.setItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, int position) {
                BaseUiConversation item = mAdapter.getItem(position);
                if (item != null) onConversationClick(v, item);
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, int position) {
                BaseUiConversation item = mAdapter.getItem(position);
                return item != null && onConversationLongClick(v, item);
            }
        });
        if (mList != null) {
            mList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            mList.setAdapter(mAdapter);
        }
        mConversationListViewModel = new ConversationListViewModel(view.getContext());
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), list -> {
            mAdapter.setDataCollection(list);
            if (mEmptyView != null) mEmptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (mRefreshLayout == null || event == null) return;
            if (event.state == RefreshState.RefreshFinish) mRefreshLayout.finishRefresh();
            else if (event.state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(!mConversationListViewModel.hasMore());
            }
        });
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(layout -> {
                mRefreshLayout.resetNoMoreData();
                mConversationListViewModel.getConversationList(false, true);
            });
            mRefreshLayout.setOnLoadMoreListener(layout -> mConversationListViewModel.getConversationList(true, true));
        }
        mConversationListViewModel.getConversationList(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mConversationListViewModel != null) mConversationListViewModel.onCleared();
    }

    /** The adapter of the list (override to use a subclass). */
    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    /** A view shown instead of the list while it is empty (added over the list). */
    public void setEmptyView(View emptyView) {
        View root = getView();
        if (mEmptyView != null && mEmptyView.getParent() instanceof ViewGroup) ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        mEmptyView = emptyView;
        if (root instanceof ViewGroup && emptyView != null) {
            ((ViewGroup) root).addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(mAdapter == null || mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public ConversationListAdapter getAdapter() { return mAdapter; }

    protected void onConversationClick(View view, BaseUiConversation item) {
        ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
        if (l != null && l.onConversationClick(view.getContext(), view, item)) return;
        if (item instanceof GatheredConversation) return;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(item.mCore.getConversationTitle())) bundle.putString(RouteUtils.TITLE, item.mCore.getConversationTitle());
        RouteUtils.routeToConversationActivity(view.getContext(), item.mCore.getConversationType(), item.mCore.getTargetId(), bundle);
    }

    protected boolean onConversationLongClick(View view, final BaseUiConversation item) {
        ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
        if (l != null && l.onConversationLongClick(view.getContext(), view, item)) return true;
        final Conversation c = item.mCore;
        String[] items = item instanceof GatheredConversation ? new String[]{"删除会话"}
                : new String[]{c.isTop() ? "取消置顶" : "置顶会话", "删除会话"};
        new AlertDialog.Builder(view.getContext()).setItems(items, (d, which) -> {
            if (items.length == 2 && which == 0) {
                RongIMClient.getInstance().setConversationToTop(c.getConversationType(), c.getTargetId(), !c.isTop(), false, null);
            } else {
                RongIMClient.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
            }
        }).show();
        return true;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findFirst(View v, Class<T> cls) {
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
