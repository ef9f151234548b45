/*
 * Swipe-to-refresh callback that sets the meet page's page counter to 1 before calling
 * loadData(true). Because of that order, the reload runs with page 1.
 */
package app.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPageFragment fragment;

    public MeetPageRefreshListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MeetPageFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadData(true);
    }
}
