/*
 * Handles swipe-to-refresh on HomeActiveFragment by setting page back to 1 before calling
 * loadActivities(true), so loading starts again from the first page.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.home.HomeActiveFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeActiveFragment fragment;

    public RefreshListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadActivities(true);
    }
}
