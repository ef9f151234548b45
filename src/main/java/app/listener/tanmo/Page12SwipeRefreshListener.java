/*
 * Pull-to-refresh handler that resets pageIndex to 1 before loadData(true). This makes the list
 * response handler replace the adapters' data instead of appending to it.
 */
package app.listener.tanmo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage12Fragment fragment;
    // 构造函数, 接收MeetPage12Fragment
    public Page12SwipeRefreshListener(MeetPage12Fragment f) {
        fragment = f;
    }
    // 重写onRefresh, 下拉刷新
    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadData(true);
    }
}
