/*
 * Handles a successful account-info request for MineFragment: a non-null AccountInfoBean is stored
 * on the fragment and in the static MFApplication.accountInfo, then the fragment rebinds its user
 * views, while a null result changes nothing.
 */
package app.listener2;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.http.OnResponseListener;

public final class AccountInfoResponseListener implements OnResponseListener {
    public final MineFragment fragment;

    public AccountInfoResponseListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MineFragment fragment = this.fragment;
        AccountInfoBean accountInfo = (AccountInfoBean) data;

        if (accountInfo != null) {
            fragment.accountInfo = accountInfo;
            MFApplication.accountInfo = accountInfo;
            // Both fields are assigned before bindUserInfo runs, so the rebind happens with the
            // new bean already in place.
            fragment.bindUserInfo();
        }
    }
}
