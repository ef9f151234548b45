/*
 * Receives the server's reply to a VIP order request and hands the returned order string to JPay,
 * choosing the payment channel from the pay type given at construction. The payment result goes to
 * a separate VipPayListener in the activity package, bound to the same VipActivity. A null reply
 * shows the app error string instead.
 */
package app.mine.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.jpay.JPay;

public final class VipPayListener implements OnResponseListener {
    public final VipActivity activity;
    public final String payType;

    public VipPayListener(VipActivity vipActivity, String payType) {
        this.activity = vipActivity;
        this.payType = payType;
    }

    @Override // com.jalvolin.xsh.http.OnResponseListener
    public final void onSuccess(Object obj) {
        VipActivity vipActivity = this.activity;
        DoVipBean doVipBean = (DoVipBean) obj;
        if (doVipBean != null) {
            // Any pay type other than the two codes below does nothing once the order string is
            // read.
            String orderStr = doVipBean.getOrderStr();
            // pay type "3" goes through WeChat Pay, "5" through Alipay
            if (payType.equals("3")) {
                JPay.PayMode mode = JPay.PayMode.WXPAY;
                JPay.getInstance(vipActivity).pay(mode, orderStr, new com.jalvolin.xsh.activity.mine.VipPayListener(vipActivity));
            } else if (payType.equals("5")) {
                JPay.PayMode mode = JPay.PayMode.ALIPAY;
                JPay.getInstance(vipActivity).pay(mode, orderStr, new com.jalvolin.xsh.activity.mine.VipPayListener(vipActivity));
            }
        } else {
            vipActivity.showToast(vipActivity.getResources().getString(R.string.app_error));
        }
    }
}
