/*
 * Pull-to-refresh handler that sets page back to 1 before loadList(true), so the response replaces
 * the adapter's data.
 */
package app.listener.tanmo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;

public final class Page13SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage13Fragment fragment;

    public Page13SwipeRefreshListener(MeetPage13Fragment f) {
        fragment = f;
    }
    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadList(true);
    }
}
