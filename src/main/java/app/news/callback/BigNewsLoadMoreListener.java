/*
 * Load-more callback for the refresh layout that hands each request to
 * BigNewsActivity.loadNextPage(), so all paging state stays in the activity.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.BigNewsActivity;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;

public final class BigNewsLoadMoreListener implements OnLoadMoreListener {
    public final BigNewsActivity activity;

    public BigNewsLoadMoreListener(BigNewsActivity activity) { this.activity = activity; }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadNextPage();
    }
}
