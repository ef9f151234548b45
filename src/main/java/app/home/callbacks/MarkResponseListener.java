/*
 * Applies the result of a mark or unmark request to HomeActiveFragment's current item. On success
 * it flips the item's marked flag between "1" and "0", toggles emptyImage's selected state, and
 * moves both the count shown in emptyTitle and the item's stored mark count by one through
 * AppHelper. On failure it toasts the server message.
 */
package app.home.callbacks;

import android.widget.TextView;

import app.text.AppHelper;

import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class MarkResponseListener implements OnResponseListener {
    public final HomeActiveFragment fragment;

    public MarkResponseListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object info) {
        ResponseBean bean = (ResponseBean) info;
        if (bean.isSuccess()) {
            // The flag read here is the state before the request. "1" means the mark was removed,
            // so both counts go down; any other value counts as unmarked, so both counts go up.
            if (fragment.currentBean.getMarked().equals("1")) {
                fragment.currentBean.setMarked("0");
                fragment.emptyImage.setSelected(false);
                TextView markNumTv = fragment.emptyTitle;
                StringBuilder builder = new StringBuilder();
                // The text view and the bean are updated by separate AppHelper calls, each with
                // its own new StringBuilder, so the visible count and the stored count change
                // together.
                AppHelper.setTextDifference(fragment.pageOffset, 1, builder, "", markNumTv);
                ListBean currentBean = fragment.currentBean;
                StringBuilder builder1 = new StringBuilder();
                AppHelper.setMarkNumDiff(fragment.pageOffset, 1, builder1, "", currentBean);
            } else {
                fragment.currentBean.setMarked("1");
                fragment.emptyImage.setSelected(true);
                TextView markNumTv = fragment.emptyTitle;
                StringBuilder builder = new StringBuilder();
                AppHelper.setTextSum(fragment.pageOffset, 1, builder, "", markNumTv);
                ListBean currentBean = fragment.currentBean;
                StringBuilder builder1 = new StringBuilder();
                AppHelper.setMarkNumSum(fragment.pageOffset, 1, builder1, "", currentBean);
            }
        } else {
            Toaster.show(fragment.activity, bean.msg);
        }
        // This runs after both branches, so headerLayout is made clickable whether or not the
        // request succeeded.
        fragment.headerLayout.setClickable(true);
    }
}
