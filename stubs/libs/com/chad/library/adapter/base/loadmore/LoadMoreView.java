// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): loadmore.LoadMoreView,
// the load-more footer row: a layout with a loading, a load-failed and an end view, one shown per status.
// Subclasses (the project's com.jalvolin.xsh.view.BaseLoadMoreView) give the layout and the three view ids.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the view that matches the current status and hides the other two. */
    public void convert(BaseViewHolder holder) {
        int s = mLoadMoreStatus;
        show(holder, getLoadingViewId(), s == STATUS_LOADING);
        show(holder, getLoadFailViewId(), s == STATUS_FAIL);
        show(holder, getLoadEndViewId(), s == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        if (id != 0 && holder.getView(id) != null) holder.setGone(id, visible);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    /** With no end view, the row disappears once the end is reached. */
    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
