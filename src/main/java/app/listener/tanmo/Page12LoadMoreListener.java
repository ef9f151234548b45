/*
 * Load-more handler for MeetPage12Fragment. It raises pageIndex by one before loadData(false), so
 * the list response handler treats the reply as a later page and appends it.
 */
package app.listener.tanmo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage12Fragment fragment;

    public Page12LoadMoreListener(MeetPage12Fragment f) {
        fragment = f;
    }
    // 重写onLoadMoreRequested，进行上拉加载
    @Override
    public void onLoadMoreRequested() {
        fragment.pageIndex += 1;
        fragment.loadData(false);
    }
}
