/*
 * On pull-to-refresh, restarts HomeNewestFragment.page at 1, the counter HomeLoadMoreListener
 * advances; refresh passes true where load-more passes false.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.home.HomeNewestFragment;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeNewestFragment fragment;

    public HomeRefreshListener(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeNewestFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadNews(true);
    }
}
