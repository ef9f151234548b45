/*
 * Finishes a mark or unmark request from the city center list. It flips the selected row's marked
 * flag and the like icon's selected state, then updates the shown and stored counts, using the
 * row, views and base count that the child click listener saved on the activity. A failed reply
 * toasts the server message. In both cases the like container is made clickable again.
 */
package app.home.callbacks;

import android.widget.TextView;

import app.text.AppHelper;

import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 处理点赞请求的响应结果，最终根据结果更新 UI 的方法。
 * @ref CityCenterActivity
 */
public final class CityLikeResponseCallback implements OnResponseListener {
    public final CityCenterActivity activity;

    public CityLikeResponseCallback(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            // The flag is read before it changes: "1" means the row was marked, so the difference
            // helpers are applied to currentPosition and 1; any other value uses the sum helpers.
            if (activity.selectedItem.getMarked().equals("1")) {
                activity.selectedItem.setMarked("0");
                activity.bgImage.setSelected(false);
                TextView likeNumText = activity.placeholderText;
                StringBuilder builder = new StringBuilder();
                AppHelper.setTextDifference(activity.currentPosition, 1, builder, "", likeNumText);
                ListBean item = activity.selectedItem;
                StringBuilder builder1 = new StringBuilder();
                AppHelper.setMarkNumDiff(activity.currentPosition, 1, builder1, "", item);
            } else {
                activity.selectedItem.setMarked("1");
                activity.bgImage.setSelected(true);
                TextView likeNumText = activity.placeholderText;
                StringBuilder builder = new StringBuilder();
                AppHelper.setTextSum(activity.currentPosition, 1, builder, "", likeNumText);
                ListBean item = activity.selectedItem;
                StringBuilder builder1 = new StringBuilder();
                AppHelper.setMarkNumSum(activity.currentPosition, 1, builder1, "", item);
            }
        } else {
            activity.showToast(bean.msg);
        }
        activity.mainContent.setClickable(true);
    }
}
