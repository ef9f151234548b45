/*
 * Starts payment once the VIP order is created. It stores the order number and payType on the
 * activity, then hands the order string to JPay with a BoxPayListener. payType "3" pays through
 * WeChat and "5" through Alipay; any other type stores the fields but starts no payment. A null
 * bean shows the generic app error toast.
 */
package app.box.callback;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.jpay.JPay;

public final class PurchaseVipResponseListener implements OnResponseListener<DoVipBean> {

  private final BoxHomeActivity activity;
  private final String payType;

  public PurchaseVipResponseListener(BoxHomeActivity activity, String payType) {
    this.activity = activity;
    this.payType = payType;
  }

  @Override
  public void onSuccess(DoVipBean bean) {
    if (bean != null) {
      // orderNo is stored before paying so that OrderCheckClickListener can submit it once payment
      // succeeds.
      activity.orderNo = bean.getOrderNo();
      String orderStr = bean.getOrderStr();
      activity.payMethod = payType;
      if (payType.equals("3")) { // 微信支付
        JPay.getInstance(activity.activity)
            .pay(JPay.PayMode.WXPAY, orderStr, new BoxHomeActivity.BoxPayListener(activity));
      } else if (payType.equals("5")) { // 支付宝支付
        JPay.getInstance(activity.activity)
            .pay(JPay.PayMode.ALIPAY, orderStr, new BoxHomeActivity.BoxPayListener(activity));
      }
    } else {
      activity.showToast(activity.getResources().getString(R.string.app_error));
    }
  }
}
