/*
 * Load-more handler for MeetPage12Fragment. pageIndex goes up by one before loadData(false) runs,
 * so the list response handler appends the reply rather than replacing data.
 */
package app.listener.tanmo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12LoadMoreListenerAlt implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage12Fragment fragment;

    public Page12LoadMoreListenerAlt(MeetPage12Fragment f) {
        fragment = f;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.pageIndex += 1;
        fragment.loadData(false);
    }
}
