/*
 * Applies the result of a follow request on BigNewsFragment: on success it flips the followed flag
 * of the fragment's current ListBean and passes the new value to setFollowState, and on failure it
 * toasts the server's msg.
 */
package app.listener2;

import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.fragment.BigNewsFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class BigNewsFollowResponseListener implements OnResponseListener {
    public final BigNewsFragment fragment;

    public BigNewsFollowResponseListener(BigNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        BigNewsFragment fragment = this.fragment;
        ResponseBean responseBean = (ResponseBean) data;

        if (responseBean.isSuccess()) {
            ListBean listBean = fragment.listBean;
            // Only "0" becomes "1"; any other value, including "1" or null, becomes "0", so
            // repeated successes go "0" → "1" → "0".
            listBean.setFollowed("0".equals(listBean.getFollowed()) ? "1" : "0");
            fragment.setFollowState(fragment.listBean.getFollowed());
        } else {
            Toaster.show(fragment.activity, responseBean.msg);
        }
    }
}
