package app.news.callback;

import app.util.CountTextHelper;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * Applies a successful mark toggle locally by flipping the marked flag, the icon and the count.
 */
public final class NewsPageMarkResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;

    public NewsPageMarkResponseListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            // "1" means marked; any other value counts as unmarked and becomes "1". getMarked()
            // must not be null.
            if (activity.markItem.getMarked().equals("1")) {
                activity.markItem.setMarked("0");
                activity.markIv.setSelected(false);
                // The label and the item's stored count both move one away from markCount, e.g. 5
                // becomes 4 here.
                CountTextHelper.setTextMinus(activity.markCount, 1, new StringBuilder(), "", activity.markTv);
                CountTextHelper.setMarkNumMinus(activity.markCount, 1, new StringBuilder(), "", activity.markItem);
            } else {
                activity.markItem.setMarked("1");
                activity.markIv.setSelected(true);
                CountTextHelper.setTextPlus(activity.markCount, 1, new StringBuilder(), "", activity.markTv);
                CountTextHelper.setMarkNumPlus(activity.markCount, 1, new StringBuilder(), "", activity.markItem);
            }
        } else {
            activity.showToast(bean.msg);
        }
        // Re-enabled after success and failure alike so the user can toggle again.
        activity.markLayout.setClickable(true);
    }
}
