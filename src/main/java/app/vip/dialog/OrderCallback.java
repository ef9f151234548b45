/*
 * Response callback for a VIP purchase order request. A non-null DoVipBean has its order number
 * saved on the dialog. Its order string then goes to JPay in WXPAY mode for payType "3" or ALIPAY
 * mode for "5", each with an EmptyPayListener bound to the dialog. A null result shows a
 * data-error toast.
 */
package app.vip.dialog;

import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.dialog.VipDialogFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.view.toast.Toaster;

public final class OrderCallback implements OnResponseListener {
    public final VipDialogFragment dialog;
    public final String payType;

    public OrderCallback(VipDialogFragment dialog, String payType) {
        this.dialog = dialog;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object bean) {
        VipDialogFragment dialog = this.dialog;
        String payType = this.payType;
        DoVipBean doVipBean = (DoVipBean) bean;
        if (doVipBean != null) {
            // orderNo is written before the pay-type check, so it is set even when payType matches
            // neither mode.
            dialog.orderNo = doVipBean.getOrderNo();
            String orderStr = doVipBean.getOrderStr();
            // payType must be non-null. Values other than "3" and "5" start no payment.
            if (payType.equals("3")) {
                //微信支付
                JPay.getInstance(dialog.getActivity()).pay(JPay.PayMode.WXPAY, orderStr, new VipDialogFragment.EmptyPayListener(dialog));
            } else if (payType.equals("5")) {
                //支付宝支付
                JPay.getInstance(dialog.getActivity()).pay(JPay.PayMode.ALIPAY, orderStr, new VipDialogFragment.EmptyPayListener(dialog));
            }
        } else {
            // The toast uses the dialog's context field rather than getActivity.
            Toaster.show(dialog.context, "数据异常");
        }
    }
}
