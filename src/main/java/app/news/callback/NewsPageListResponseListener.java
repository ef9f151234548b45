/*
 * Handles a page of posts for NewsPageActivity. It releases all GSY video players and ends
 * whichever pull action is running. For a non-null list it replaces newsList on page 1 or extends
 * it otherwise, then pushes the list to the adapter. It also sets verifyState from the first
 * item's sex field and marks the end of data when a page comes back empty.
 */
package app.news.callback;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class NewsPageListResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;

    public NewsPageListResponseListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        NewsIndexBean bean = (NewsIndexBean) data;
        GSYVideoManager.releaseAllVideos();
        // Exactly one action is finished: a refresh if one is in progress, otherwise the
        // load-more.
        if (activity.pullRefresh.isRefreshing()) {
            activity.pullRefresh.finishRefresh();
        } else {
            activity.pullRefresh.finishLoadMore();
        }
        if (bean != null && bean.getList() != null) {
            activity.newsIndexBean = bean;
            if (activity.pageNum == 1) {
                activity.newsList.clear();
            }
            activity.newsList.addAll(bean.getList());
            if (activity.newsList.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.adapter.setNewData(activity.newsList);
            if (bean.getList().size() > 0 && !TextUtils.isEmpty(((ListBean) bean.getList().get(0)).getSex())) {
                // parseInt throws NumberFormatException on a non-empty, non-numeric sex value.
                activity.verifyState = Integer.parseInt(((ListBean) bean.getList().get(0)).getSex());
            }
            // Only an empty page ends paging; a short but non-empty page keeps load-more enabled.
            if (bean.getList().size() == 0) {
                activity.pullRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
