/*
 * Like-toggle response handler for NewsDetailActivity. On success it flips isLiked, the selected
 * state of like_iv, the count shown in like_tv and the count stored in detailData; on failure it
 * only shows the server's msg.
 */
package app.news.callback;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class NewsDetailLikeResponseListener implements OnResponseListener {
    public final NewsDetailActivity activity;

    public NewsDetailLikeResponseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            // The current local isLiked value sets the direction: true removes the like and lowers
            // the count by one, false adds it.
            if (activity.isLiked) {
                activity.isLiked = false;
                activity.like_iv.setSelected(false);
                AppHelper.setTextDifference(activity.markNum, 1, new StringBuilder(), "", activity.like_tv);
                // markNum itself stays as it was; the stored number is derived from it, e.g. 10
                // becomes "9".
                activity.detailData.setMarkNum("" + (activity.markNum - 1));
            } else {
                activity.isLiked = true;
                activity.like_iv.setSelected(true);
                AppHelper.setTextSum(activity.markNum, 1, new StringBuilder(), "", activity.like_tv);
                // With markNum 10 the stored value becomes "11", while markNum itself stays at 10.
                activity.detailData.setMarkNum("" + (activity.markNum + 1));
            }
        } else {
            activity.showToast(bean.msg);
        }
    }
}
