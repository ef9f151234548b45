/*
 * Opens VipActivity with the VipPrivilegeBean returned for MeetPage21Fragment, using the
 * fragment's activity field as the starting context.
 */
package app.listener.tanmo;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class Page21VipResponseListener implements OnResponseListener {
    public final MeetPage21Fragment fragment;

    public Page21VipResponseListener(MeetPage21Fragment f) {
        fragment = f;
    }
    // 重写onSuccess
    @Override
    public void onSuccess(Object obj) {
        VipPrivilegeBean bean = (VipPrivilegeBean) obj;
        MeetPage21Fragment f = fragment;
        if (bean != null) {
            //查看VIP
            VipActivity.start(f.activity, bean);
        } else {
            // A null result instead shows a toast with the app_error string, read through the
            // fragment's resources, and no activity is started.
            Toaster.show(f.activity, f.getResources().getString(R.string.app_error));
        }
    }
}
