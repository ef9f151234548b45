/*
 * Applies recharge data to the wallet page. Every non-null reply stores the bean as
 * selectedRecharge, which WalletPayMethodClickListener depends on, and writes the balance to both
 * MFApplication.balance and the balance text. With refresh set, it also reloads the price list and
 * the tips list. A null reply shows the app_error toast.
 */
package app.mine.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.RechargeBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;

public final class WalletRechargeResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final WalletActivity activity;
    /**
     * When false, only the selected recharge data and the balance change; the price and tip lists
     * stay as they are.
     */
    public final boolean refresh;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        WalletActivity activity = this.activity;
        boolean refresh = this.refresh;
        RechargeBean bean = (RechargeBean) response;
        if (bean != null) {
            // Stored first, so the pay-method button works as soon as any reply arrives, even one
            // without refresh.
            activity.selectedRecharge = bean;
            MFApplication.balance = bean.getBalance();
            activity.balance_tv.setText(bean.getBalance());
            if (refresh) {
                activity.priceAdapter.setNewData(bean.getList());
                // Empty or null tips leave the tip adapter's old items in place.
                if (!TextUtils.isEmpty(bean.getTips())) {
                    // 多条提示以 "|" 分隔
                    if (bean.getTips().contains("|")) {
                        // Tips containing "|" are split by AppUtils.splitPipeToList. Otherwise the
                        // whole text becomes a one-item list.
                        activity.tipAdapter.setNewData(AppUtils.splitPipeToList(bean.getTips()));
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(bean.getTips());
                        activity.tipAdapter.setNewData(list);
                    }
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public WalletRechargeResponseListener(WalletActivity walletActivity, boolean refresh) {
        super();
        this.activity = walletActivity;
        this.refresh = refresh;
    }
}
