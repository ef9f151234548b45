/*
 * Response callback that checks an order's status after payment. Status "2" counts as success: it
 * sets two MFApplication static fields, shows a success toast, posts "vip_success" on the default
 * EventBus and dismisses the dialog. Any other status, an empty status or a null result shows a
 * failure toast and leaves the dialog open.
 */
package app.vip.dialog;

import android.text.TextUtils;

import app.text.AppHelper;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.OrderInfoData;
import com.jalvolin.xsh.dialog.VipDialogFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import org.greenrobot.eventbus.EventBus;

public final class PaymentResultCallback implements OnResponseListener {
    public final VipDialogFragment dialog;

    public PaymentResultCallback(VipDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object bean) {
        VipDialogFragment dialog = this.dialog;
        OrderInfoData data = (OrderInfoData) bean;
        // 判断订单状态
        if (data != null && !TextUtils.isEmpty(data.getStatus())) {
            if (data.getStatus().equals("2")) {
                MFApplication.cityId = "1";
                Toaster.show(dialog.context, "支付成功");
                AppHelper.postEventMessage("vip_success", EventBus.getDefault());
                MFApplication.screenHeight = 2;
                dialog.dismiss();
            } else {
                Toaster.show(dialog.context, "支付失败");
            }
        } else {
            Toaster.show(dialog.context, "支付失败");
        }
    }
}
