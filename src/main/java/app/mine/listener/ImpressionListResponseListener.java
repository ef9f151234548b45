/*
 * Applies one page of impression-list results to ImpressionActivity. It first updates the
 * activity's unlockState and flagState from the reply. Then it either replaces the adapter data
 * (loadType 1) or appends to it and completes or ends load-more (any other loadType). A null reply
 * only shows the app_error toast and leaves the list untouched.
 */
package app.mine.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.bean.ImpressionListBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 印象页列表回调：第 1 页为刷新，其余为加载更多。
 */
public final class ImpressionListResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ImpressionActivity activity;
    /**
     * 1 means a refresh; every other value is treated as a load-more.
     */
    public final int loadType;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        ImpressionActivity activity = this.activity;
        int loadType = this.loadType;
        ImpressionListBean bean = (ImpressionListBean) response;
        if (bean != null) {
            // Empty values keep the previous unlockState and flagState values in place.
            if (!TextUtils.isEmpty(bean.getUnlocked())) {
                activity.unlockState = bean.getUnlocked();
            }
            if (!TextUtils.isEmpty(bean.getUnimpression())) {
                activity.flagState = bean.getUnimpression();
            }
            if (loadType == 1) {
                // An empty or null first page leaves the old list in place instead of clearing it.
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.adapter.setNewData(bean.getList());
                }
            } else {
                // On the load-more path, loadMoreComplete always runs first; loadMoreEnd(false)
                // then marks the end when the page is empty or null.
                activity.adapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.adapter.addData(bean.getList());
                } else {
                    activity.adapter.loadMoreEnd(false);
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionListResponseListener(ImpressionActivity activity, int loadType) {
        super();
        this.activity = activity;
        this.loadType = loadType;
    }
}
