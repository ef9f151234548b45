/*
 * Pull-to-refresh callback that reloads the owning activity's list from page 1, passing true where
 * the load-more path passes false.
 */
package app.party.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.party.PartInitiateActivity;

/**
 * 刷新操作.
 */
public final class PartInitiateRefresh implements SwipeRefreshLayout.OnRefreshListener {

    public final PartInitiateActivity activity;

    public PartInitiateRefresh(PartInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1, true);
    }
}
