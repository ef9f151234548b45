/*
 * Load-more handler for MeetPage13Fragment. It raises page by one before loadList(false), so the
 * list response handler appends the reply.
 */
package app.listener.tanmo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;

public final class Page13LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage13Fragment fragment;

    public Page13LoadMoreListener(MeetPage13Fragment f) {
        fragment = f;
    }
    @Override
    public void onLoadMoreRequested() {
        fragment.page += 1;
        fragment.loadList(false);
    }
}
