/*
 * Asks HomeNewestFragment for its next page when the adapter requests more, incrementing page
 * before loadNews(false); HomeRefreshListener resets the same counter to 1.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.home.HomeNewestFragment;

public final class HomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HomeNewestFragment fragment;

    public HomeLoadMoreListener(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        HomeNewestFragment fragment = this.fragment;
        fragment.page++;
        fragment.loadNews(false);
    }
}
