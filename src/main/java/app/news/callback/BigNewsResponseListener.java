/*
 * Handles a news-list response for BigNewsActivity by wrapping each ListBean in a new
 * BigNewsFragment, appending it to the activity's fragments and refreshing the pager adapter. A
 * null bean or null list is treated as the end of the data. The handler reads and writes the
 * activity's fields directly (fragments, refreshLayout, pagerAdapter, noMorePages, loading), so
 * these must be set up before a request is sent.
 */
package app.news.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalvolin.xsh.activity.news.BigNewsActivity;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.fragment.BigNewsFragment;
import com.jalvolin.xsh.http.OnResponseListener;

public final class BigNewsResponseListener implements OnResponseListener {
    public final BigNewsActivity activity;

    public BigNewsResponseListener(BigNewsActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(Object data) {
        NewsIndexBean bean = (NewsIndexBean) data;
        if (bean != null && bean.getList() != null) {
            for (ListBean item : bean.getList()) {
                int position = activity.currentPosition;
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", item);
                BigNewsFragment fragment = new BigNewsFragment();
                // Each fragment receives its item under the key "DATA", and BigNewsFragment must
                // read it back with that same key.
                fragment.setArguments(bundle);
                activity.fragments.add(fragment);
            }
            // Only a running load-more is finished here, so a first load leaves the refresh
            // layout's state alone.
            if (activity.refreshLayout.isLoading()) {
                activity.refreshLayout.finishLoadMore();
            }
            activity.pagerAdapter.notifyDataSetChanged();
        } else {
            activity.refreshLayout.setNoMoreData(true);
            activity.noMorePages = true;
        }
        // Reset on both branches, so another request can start whether or not data arrived.
        activity.loading = false;
    }
}
