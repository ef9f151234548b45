/*
 * Swipe-to-refresh handler for UnlockFragment: page is reset to 1 before loadUnlockList(true)
 * runs, so the request fetches the first page again.
 */
package app.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.UnlockFragment;

public final class UnlockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UnlockFragment fragment;

    public UnlockRefreshListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UnlockFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadUnlockList(true);
    }
}
