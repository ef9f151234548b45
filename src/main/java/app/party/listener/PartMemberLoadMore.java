/*
 * Load-more callback that asks the owning activity for the page after its current one.
 */
package app.party.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.party.PartMemberActivity;

/**
 * 加载更多.
 */
public final class PartMemberLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {

    public final PartMemberActivity activity;

    public PartMemberLoadMore(PartMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment writes the new page back before the call, so a currentPage of 1
        // requests page 2 and then stays 2.
        activity.loadPage(++activity.currentPage, false);
    }
}
