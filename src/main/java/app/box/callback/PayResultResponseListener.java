/*
 * Reads the order status after payment. Status "2" shows a success toast and then opens the box
 * dialog through showOpenBoxDialog. A null bean, an empty status or any other status shows a
 * payment-failed toast.
 */
package app.box.callback;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.OrderInfoData;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class PayResultResponseListener implements OnResponseListener<OrderInfoData> {

  private final BoxHomeActivity activity;

  public PayResultResponseListener(BoxHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(OrderInfoData bean) {
    if (bean != null && !TextUtils.isEmpty(bean.getStatus())) {
      // The status is compared only after the empty check, so a null status never reaches equals.
      if (bean.getStatus().equals("2")) {
        Toaster.show(activity.getApplicationContext(), "支付成功");
        activity.showOpenBoxDialog();
      } else {
        Toaster.show(activity.getApplicationContext(), "支付失败");
      }
    } else {
      Toaster.show(activity.getApplicationContext(), "支付失败");
    }
  }
}
