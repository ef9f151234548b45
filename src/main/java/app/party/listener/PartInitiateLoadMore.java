/*
 * Load-more callback that asks the owning activity for the page after the one it last loaded.
 */
package app.party.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.party.PartInitiateActivity;

/**
 * 加载更多.
 */
public final class PartInitiateLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {

    public final PartInitiateActivity activity;

    public PartInitiateLoadMore(PartInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment stores the new page on the activity before loadPage runs, so a
        // currentPage of 3 requests page 4 and then stays 4.
        activity.loadPage(++activity.currentPage, false);
    }
}
