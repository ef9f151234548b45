/*
 * Points the list library's load-more footer at the app's layout and the three row ids inside it;
 * the base LoadMoreView switches between them.
 */
package com.jalvolin.xsh.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jalvolin.xsh.R;

/**
 * The app's load-more footer for list adapters: a loading row, a "加载失败，点击重试" row and a
 * "没有更多了" row from view_load_more, one shown at a time by the adapter's load status.
 */
public final class BaseLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // All three ids below must be inside this layout, or the base class cannot find its rows.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
