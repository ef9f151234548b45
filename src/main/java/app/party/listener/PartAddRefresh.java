/*
 * Pull-to-refresh callback that reloads the owning activity's list from page 1, passing true where
 * load-more passes false.
 */
package app.party.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.party.PartAddActivity;

/**
 * 刷新操作.
 */
public final class PartAddRefresh implements SwipeRefreshLayout.OnRefreshListener {

    public final PartAddActivity activity;

    public PartAddRefresh(PartAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1, true);
    }
}
