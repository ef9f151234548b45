/*
 * Load-more handler for NewsPageActivity's refresh layout: it increments the shared pageNum and
 * then calls loadNews(false), while NewsPageRefreshListener resets the same counter to 1.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsPageActivity;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;

public final class NewsPageLoadMoreListener implements OnLoadMoreListener {
    public final NewsPageActivity activity;

    public NewsPageLoadMoreListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageNum++;
        activity.loadNews(false);
    }
}
