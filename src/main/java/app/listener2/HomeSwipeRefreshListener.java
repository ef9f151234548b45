/*
 * Pull-to-refresh handler for NewHomePageFragment. page is reset to 1 before loadData(true), so
 * loadData runs with page already back at 1.
 */
package app.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.NewHomePageFragment;

public final class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewHomePageFragment fragment;
    // 构造函数：接收到NewHomePageFragment
    public HomeSwipeRefreshListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadData(true);
    }
}
