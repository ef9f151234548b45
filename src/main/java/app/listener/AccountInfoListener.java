/*
 * Stores a fetched account profile in application-wide static fields on MFApplication, so other
 * screens can read it there instead of from this response.
 */
package app.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class AccountInfoListener implements OnResponseListener {
    public static final AccountInfoListener instance = new AccountInfoListener();

    @Override
    public final void onSuccess(Object value) {
        AccountInfoBean accountInfoBean = (AccountInfoBean) value;

        // A null bean leaves every static field unchanged, and an empty balance keeps the previous
        // balance.
        if (accountInfoBean != null) {
            if (!TextUtils.isEmpty(accountInfoBean.getSex()))
                MFApplication.unreadCount = Integer.parseInt(accountInfoBean.getSex());

            if (!TextUtils.isEmpty(accountInfoBean.getBalance()))
                MFApplication.balance = accountInfoBean.getBalance();

            MFApplication.accountInfo = accountInfoBean;
        }
    }
}
