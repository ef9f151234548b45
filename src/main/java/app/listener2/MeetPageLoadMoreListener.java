/*
 * Load-more hook for the meet page. It raises the fragment's page first, then calls
 * loadData(false). MeetPageResponseListener lowers the page again when a later page fails.
 */
package app.listener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    
    public final MeetPageFragment fragment;

    public MeetPageLoadMoreListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPageFragment context = fragment;
        context.page++;
        context.loadData(false);
    }
}
