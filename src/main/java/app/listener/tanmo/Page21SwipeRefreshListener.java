/*
 * Pull-to-refresh handler that resets page to 1 before loadList(true), so the reply replaces the
 * adapter's data.
 */
package app.listener.tanmo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;

public final class Page21SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage21Fragment fragment;

    public Page21SwipeRefreshListener(MeetPage21Fragment f) {
        fragment = f;
    }
    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadList(true);
    }
}
