/*
 * Pull-to-refresh callback that reloads the owning activity's member list from page 1, passing
 * true where load-more passes false.
 */
package app.party.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.party.PartMemberActivity;

/**
 * 刷新操作.
 */
public final class PartMemberRefresh implements SwipeRefreshLayout.OnRefreshListener {

    public final PartMemberActivity activity;

    public PartMemberRefresh(PartMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1, true);
    }
}
