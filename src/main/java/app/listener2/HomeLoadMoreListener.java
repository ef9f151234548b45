/*
 * Load-more callback for the home list adapter that adds one to the fragment's page counter and
 * then calls loadData(false). The increment must come first, so the load runs with the next page
 * number.
 */
package app.listener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.NewHomePageFragment;

public final class HomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final NewHomePageFragment fragment;

    public HomeLoadMoreListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        NewHomePageFragment fragment = this.fragment;
        fragment.page++;
        fragment.loadData(false);
    }
}
