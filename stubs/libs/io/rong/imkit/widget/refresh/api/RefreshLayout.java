// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): what listeners and components can do with the layout.
package io.rong.imkit.widget.refresh.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();

    boolean isRefreshing();

    boolean isLoading();

    boolean isNoMoreData();

    RefreshState getState();

    RefreshHeader getRefreshHeader();

    RefreshFooter getRefreshFooter();

    @NonNull
    ViewGroup getLayout();
}
