/*
 * Applies an unlock list response to the fragment's adapter. A non-empty page 1 replaces the data
 * and refreshes the unlock button. Later pages append entries, or end load-more when the list is
 * null or empty. A null response shows the app error toast.
 */
package app.listener2;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.UnlockListBean;
import com.jalvolin.xsh.fragment.UnlockFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class UnlockResponseListener implements OnResponseListener {
    
    public final UnlockFragment fragment;

    public UnlockResponseListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object bean) {
        UnlockFragment context = fragment;
        UnlockListBean unlockListBean = (UnlockListBean) bean;
        if (unlockListBean != null) {
            if (context.page == 1) {
                if (unlockListBean.getList() != null && unlockListBean.getList().size() != 0) {
                    context.adapter.setNewData(unlockListBean.getList());
                    // The button is refreshed only after a non-empty first page; appended pages
                    // and empty results leave it unchanged.
                    context.updateUnlockButton();
                }
            } else {
                // Load-more is marked complete first, so the footer stops loading whether data is
                // added or the list ends.
                context.adapter.loadMoreComplete();
                if (unlockListBean.getList() != null && unlockListBean.getList().size() != 0) {
                    context.adapter.addData(unlockListBean.getList());
                } else {
                    context.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // The page counter keeps its value after a failed response.
            Toaster.show(context.activity, context.getResources().getString(R.string.app_error));
        }
    }
}
