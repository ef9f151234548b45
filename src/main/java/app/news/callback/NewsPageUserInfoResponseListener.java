/*
 * Stores a fetched AccountInfoBean in the static MFApplication fields and in NewsPageActivity,
 * then redraws the header. Sex and balance are copied only when non-empty, so earlier values
 * survive a blank field.
 */
package app.news.callback;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class NewsPageUserInfoResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;

    public NewsPageUserInfoResponseListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        AccountInfoBean bean = (AccountInfoBean) data;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getSex())) {
                // A non-numeric sex string throws NumberFormatException before any of the account
                // state below is saved.
                MFApplication.sex = Integer.parseInt(bean.getSex());
            }
            if (!TextUtils.isEmpty(bean.getBalance())) {
                MFApplication.balance = bean.getBalance();
            }
            MFApplication.accountInfo = bean;
            activity.accountInfo = bean;
            activity.updateHeaderView();
            // Skipped when the adapter is not built yet; otherwise the empty view is hidden and
            // handed to the adapter to manage.
            if (activity.adapter != null) {
                activity.emptyView.setVisibility(View.GONE);
                activity.adapter.setEmptyView(activity.emptyView);
            }
        }
    }
}
