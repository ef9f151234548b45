/*
 * Load-more hook for the unlock list. It increments the fragment's page counter, then calls
 * loadUnlockList(false).
 */
package app.listener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.UnlockFragment;

public final class UnlockLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    
    public final UnlockFragment fragment;

    public UnlockLoadMoreListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        UnlockFragment context = fragment;
        context.page++;
        context.loadUnlockList(false);
    }
}
