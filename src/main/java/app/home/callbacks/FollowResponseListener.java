/*
 * Updates HomeActiveFragment's follow button after a follow or unfollow request succeeds. It
 * switches headerTitle's text and background drawable and sets the current item's followed flag;
 * on failure it toasts the server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class FollowResponseListener implements OnResponseListener {
    public final HomeActiveFragment fragment;
    public final boolean followed;

    public FollowResponseListener(HomeActiveFragment fragment, boolean followed) {
        this.fragment = fragment;
        this.followed = followed;
    }

    @Override
    public void onSuccess(Object info) {
        ResponseBean bean = (ResponseBean) info;
        if (bean.isSuccess()) {
            // followed holds the state before the request. When it is true, the button goes back
            // to the first look and the flag becomes "0"; when it is false, the flag becomes "1".
            if (followed) {
                fragment.headerTitle.setText("\u5173\u6ce8");
                fragment.headerTitle.setBackground(fragment.getResources().getDrawable(R.drawable.shape_chg15));
                fragment.currentBean.setFollowed("0");
            } else {
                fragment.headerTitle.setText("\u5df2\u5173\u6ce8");
                fragment.headerTitle.setBackground(fragment.getResources().getDrawable(R.drawable.shape_chg16));
                fragment.currentBean.setFollowed("1");
            }
        } else {
            Toaster.show(fragment.activity, bean.msg);
        }
    }
}
