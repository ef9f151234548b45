/*
 * Response callback for a VIP privilege request. A non-null VipPrivilegeBean opens VipActivity
 * with that bean. A null result shows the app_error string as a toast instead. The fragment must
 * still be attached when the response arrives, because getResources is called on it.
 */
package app.listener2;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class VipPrivilegeCallback implements OnResponseListener {
    public final BaseFragment fragment;

    public VipPrivilegeCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object bean) {
        BaseFragment fragment = this.fragment;
        VipPrivilegeBean privilegeBean = (VipPrivilegeBean) bean;
        if (privilegeBean != null) {
            VipActivity.start(fragment.activity, privilegeBean);
        } else {
            Toaster.show(fragment.activity, fragment.getResources().getString(R.string.app_error));
        }
    }
}
