/*
 * Same handling as UserListRefreshResponseListener without touching the refresh spinner. Only a
 * null bean gives the error toast; a bean whose list is null is ignored on page 1 and ends
 * load-more on later pages.
 */
package app.listener2;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.UserListBean;
import com.jalvolin.xsh.fragment.UserListPageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class UserListResponseListener implements OnResponseListener {
    public final UserListPageFragment fragment;

    public UserListResponseListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        UserListPageFragment fragment = this.fragment;
        UserListBean scheduleBean = (UserListBean) data;

        if (scheduleBean != null) {
            if (fragment.page == 1) {
                // Both null and empty first pages leave the current rows and unlock button
                // unchanged.
                if (scheduleBean.getList() != null && scheduleBean.getList().size() != 0) {
                    fragment.adapter.setNewData(scheduleBean.getList());
                    fragment.updateUnlockButton();
                }
            } else {
                fragment.adapter.loadMoreComplete();

                // Example: page 2 with a null list calls loadMoreComplete and then
                // loadMoreEnd(false).
                if (scheduleBean.getList() == null || scheduleBean.getList().size() == 0) {
                    //全部加载完毕
                    fragment.adapter.loadMoreEnd(false);
                } else {
                    fragment.adapter.addData(scheduleBean.getList());
                }
            }
        } else {
            String errorString = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, errorString);
        }
    }
}
