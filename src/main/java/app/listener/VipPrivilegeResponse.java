/*
 * Opens VipActivity with the VIP privilege data returned by a request, or shows an error toast
 * when no data came back.
 */
package app.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final  class VipPrivilegeResponse implements OnResponseListener {
    private final BaseActivity activity;

    public VipPrivilegeResponse(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseActivity activity = this.activity;
        VipPrivilegeBean bean = (VipPrivilegeBean) o;
        // A null bean is the only failure case handled here; it shows the app_error string instead
        // of opening the screen.
        if (bean != null) {
            VipActivity.start(activity.activity, bean);
        } else {
            Toaster.show(activity.activity, activity.getResources().getString(R.string.app_error));
        }
    }
}
