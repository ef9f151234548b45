/*
 * Starts a payment once the server returns an order for a recharge. The order string from
 * DoVipBean goes to JPay in the mode chosen by payType, and WalletPayListener receives the payment
 * result. A null reply shows the app_error toast.
 */
package app.mine.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.activity.mine.WalletPayListener;
import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.jpay.JPay;

public final class WalletPayResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final WalletActivity activity;
    /**
     * Must be non-null, because onSuccess calls equals on it; only "3" and "5" start a payment.
     */
    public final String payType;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        WalletActivity activity = this.activity;
        String payType = this.payType;
        DoVipBean bean = (DoVipBean) response;
        if (bean != null) {
            // The order string is passed to JPay without any check, even when it is empty.
            String orderStr = bean.getOrderStr();
            // "3" 微信支付，"5" 支付宝
            if (payType.equals("3")) {
                JPay.PayMode mode = JPay.PayMode.WXPAY;
                // Both pay modes share the same WalletPayListener callback for the result.
                JPay.getInstance(activity).pay(mode, orderStr, new WalletPayListener(activity));
            } else if (payType.equals("5")) {
                // The ALIPAY branch mirrors the WXPAY one; a payType that matches neither skips
                // payment and shows no message, even though an order came back.
                JPay.PayMode mode = JPay.PayMode.ALIPAY;
                JPay.getInstance(activity).pay(mode, orderStr, new WalletPayListener(activity));
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public WalletPayResponseListener(WalletActivity walletActivity, String payType) {
        super();
        this.activity = walletActivity;
        this.payType = payType;
    }
}
