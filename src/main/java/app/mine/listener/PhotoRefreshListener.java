/*
 * On pull-to-refresh, resets the album to page 1 and reloads, so PhotoListResponseListener
 * replaces the list instead of appending.
 */
package app.mine.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.activity.mine.MyPhotoActivity;

/**
 * SwipeRefreshLayout 下拉刷新监听
 */
public final class PhotoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MyPhotoActivity activity;

    public PhotoRefreshListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Page must be set before loadPhotos runs.
        MyPhotoActivity act = activity;
        act.page = 1;
        act.loadPhotos(true);
    }
}
