/*
 * Pull-to-refresh handler for NewsPageActivity that starts the list again from page 1, sharing the
 * pageNum counter with NewsPageLoadMoreListener.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsPageActivity;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

public final class NewsPageRefreshListener implements OnRefreshListener {

    public final NewsPageActivity activity;

    public NewsPageRefreshListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        activity.pageNum = 1;
        // Clearing the no-more-data state lets load-more fire again after an earlier page reported
        // the end.
        refreshLayout.resetNoMoreData();
        activity.loadNews(false);
    }
}
