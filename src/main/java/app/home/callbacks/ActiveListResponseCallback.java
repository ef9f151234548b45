/*
 * Applies one page of the activity list reply to the fragment. A non-null bean stores its city id
 * in the application-wide field, hides the error view, and then either replaces the rows on page 1
 * or, on later pages, appends them or ends load-more. A null bean shows a retry error view on page
 * 1, and in every null case the app error text is toasted.
 */
package app.home.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 活动 主页 列表接口回调
 * @ref HomeActiveFragment
 */
public final class ActiveListResponseCallback implements OnResponseListener {
    public final HomeActiveFragment activity;

    public ActiveListResponseCallback(HomeActiveFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        NewsIndexBean bean = (NewsIndexBean) result;
        if (bean != null) {
            // The shared city id is overwritten on every non-null reply, whichever page it is.
            MFApplication.cityId = bean.getCityId();
            FrameLayout emptyView = activity.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (activity.page == 1) {
                // Page 1 replaces the rows; a null or empty list leaves none.
                activity.dataList.clear();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.dataList.addAll(bean.getList());
                }
                activity.adapter.setNewData(activity.dataList);
            } else {
                // For later pages the load-more spinner is stopped first; then a null or empty
                // page ends load-more instead of appending.
                activity.adapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.adapter.addData(bean.getList());
                } else {
                    activity.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // On later pages a failure keeps the rows already shown and only toasts.
            if (activity.page == 1) {
                FrameLayout emptyView = activity.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.showEmptyState(R.drawable.ic_default_page2,
                            "\u670d\u52a1\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d", new ActiveEmptyRetryClickListener(activity));
                }
            }
            String message = activity.getResources().getString(R.string.app_error);
            Toaster.show(activity.activity, message);
        }
    }
}
