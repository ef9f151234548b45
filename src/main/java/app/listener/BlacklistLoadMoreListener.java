/*
 * When the adapter asks for more rows, advances the blacklist activity's page counter and requests
 * that page.
 */
package app.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.BlacklistActivity;

public final class BlacklistLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    public final BlacklistActivity activity;

    public BlacklistLoadMoreListener(BlacklistActivity blacklistActivity){
        activity = blacklistActivity;
    }

    @Override
    public final void onLoadMoreRequested() {
        BlacklistActivity blacklistActivity = activity;
        // The counter is incremented before loading, so the activity's page always names the last
        // page requested; starting from page 1, the first scroll loads page 2.
        final int nextPage = blacklistActivity.page + 1;
        blacklistActivity.page = nextPage;
        blacklistActivity.loadData(nextPage, false);
    }
}
