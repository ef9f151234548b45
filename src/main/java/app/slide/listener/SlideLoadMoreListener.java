/*
 * Advances AllSlideActivity's page counter before calling loadData(false), so the next fetch asks
 * for the following page, which the response listener then merges or appends.
 */
package app.slide.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.ui.AllSlideActivity;

public final class SlideLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    public final AllSlideActivity activity;


    public SlideLoadMoreListener(AllSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        activity.page++;
        activity.loadData(false);
    }
}
