/*
 * Pull-to-refresh handler that reloads page 1 of the blacklist; it passes true, where the
 * load-more path passes false, so loadData can tell the two apart.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.activity.BlacklistActivity;

public final class BlacklistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BlacklistActivity activity;

    public BlacklistRefreshListener(BlacklistActivity blacklistActivity){
        activity = blacklistActivity;
    }

    @Override
    public final void onRefresh() {
        BlacklistActivity blacklistActivity = activity;
        blacklistActivity.loadData(1, true);
    }
}
