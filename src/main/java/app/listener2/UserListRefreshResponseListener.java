/*
 * Applies a user-list response to UserListPageFragment. The refresh spinner is stopped first,
 * whatever the outcome. A missing bean or list shows an error toast; page 1 replaces the adapter
 * data and updates the unlock button, and later pages append or end load-more.
 */
package app.listener2;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.UserListBean;
import com.jalvolin.xsh.fragment.UserListPageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class UserListRefreshResponseListener implements OnResponseListener {
    public final UserListPageFragment fragment;

    public UserListRefreshResponseListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        UserListPageFragment fragment = this.fragment;
        UserListBean scheduleBean = (UserListBean) data;

        if (fragment.pullRefresh.isRefreshing()) {
            fragment.pullRefresh.setRefreshing(false);
        }

        if (scheduleBean != null && scheduleBean.getList() != null) {
            if (fragment.page == 1) {
                // An empty first page changes nothing, so the old rows and unlock button stay as
                // they were.
                if (scheduleBean.getList() != null && scheduleBean.getList().size() != 0) {
                    fragment.adapter.setNewData(scheduleBean.getList());
                    fragment.updateUnlockButton();
                }
            } else {
                // Example: page 3 with zero rows calls loadMoreComplete then loadMoreEnd(false);
                // page 3 with 10 rows appends them.
                fragment.adapter.loadMoreComplete();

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
