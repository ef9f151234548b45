/*
 * Paging callback for the fragment's list. When the adapter asks for more items, it advances the
 * fragment's page counter first and then calls loadActivities(false), which reads that counter.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.home.HomeActiveFragment;

public final class HomeLoadMoreListener2 implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HomeActiveFragment activity;

    public HomeLoadMoreListener2(HomeActiveFragment fragment) {

        activity = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        activity.page++;
        activity.loadActivities(false);
    }
}
