/*
 * Requests the next city center page when the adapter asks for more. pageNumber is incremented
 * before loadNewsList(false), so CityCenterResponseListener sees a page above 1 and appends the
 * results.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.home.CityCenterActivity;

public final class CityLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CityCenterActivity activity;

    public CityLoadMoreListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        CityCenterActivity activity = this.activity;
        activity.pageNumber++;
        activity.loadNewsList(false);
    }
}
