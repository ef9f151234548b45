/*
 * Load-more handler for MeetPage21Fragment. page goes up by one before loadList(false), so the
 * list response handler adds the reply to the existing data.
 */
package app.listener.tanmo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;

public final class Page21LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage21Fragment fragment;

    public Page21LoadMoreListener(MeetPage21Fragment f) {
        fragment = f;
    }
    // 重写 onLoadMoreRequested
    @Override
    public void onLoadMoreRequested() {
        fragment.page += 1;
        fragment.loadList(false);
    }
}
