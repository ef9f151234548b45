/*
 * Mark-toggle response handler for NewsPageActivity. On success it flips newsBean's marked flag
 * between "1" and "0", the selected state of imageView and, through AppHelper, the count shown in
 * textView and the count stored on newsBean, both derived from mode.
 */
package app.news.callback;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class NewsPageMarkResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;

    public NewsPageMarkResponseListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            // Any marked value other than "1" counts as unmarked and is switched to "1"; a null
            // value throws here.
            if (activity.newsBean.getMarked().equals("1")) {
                activity.newsBean.setMarked("0");
                activity.imageView.setSelected(false);
                AppHelper.setTextDifference(activity.mode, 1, new StringBuilder(), "", activity.textView);
                AppHelper.setMarkNumDiff(activity.mode, 1, new StringBuilder(), "", activity.newsBean);
            } else {
                activity.newsBean.setMarked("1");
                activity.imageView.setSelected(true);
                AppHelper.setTextSum(activity.mode, 1, new StringBuilder(), "", activity.textView);
                AppHelper.setMarkNumSum(activity.mode, 1, new StringBuilder(), "", activity.newsBean);
            }
        } else {
            activity.showToast(bean.msg);
        }
        // Runs after both outcomes, so linearLayout becomes clickable again even when the request
        // failed.
        activity.linearLayout.setClickable(true);
    }
}
