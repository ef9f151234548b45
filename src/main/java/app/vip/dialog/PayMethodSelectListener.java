/*
 * Callback from the pay-method popup that chooses a VIP level and requests a purchase order. The
 * level comes from the selected list entry, or from the first entry when selectedIndex is -1. Only
 * a non-empty pay method together with a level other than "0" sends requestVipPurchase, with an
 * OrderCallback wrapped in a ProgressObserver.
 */
package app.vip.dialog;

import android.text.TextUtils;

import app.text.AppHelper;

import com.jalvolin.xsh.dialog.VipDialogFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

import java.util.HashMap;

public final class PayMethodSelectListener implements PayMethodPouWin.PayOnClickListener {
    public final VipDialogFragment dialog;

    public PayMethodSelectListener(VipDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPayMethodChosen(String payMethod) {
        VipDialogFragment dialog = this.dialog;
        // privilegeBean and its list must be set. An empty list throws IndexOutOfBoundsException
        // even when nothing is selected.
        if (dialog.selectedIndex != -1) {
            dialog.vipLevel = dialog.privilegeBean.getList().get(dialog.selectedIndex).getVipLevel();
        } else {
            dialog.vipLevel = dialog.privilegeBean.getList().get(0).getVipLevel();
        }
        // The level is still stored on the dialog when this check fails, so a rejected choice
        // updates vipLevel without sending a request.
        if (!TextUtils.isEmpty(payMethod) && !dialog.vipLevel.equals("0")) {
            HashMap<String, String> payParam = AppHelper.pairHashMap("payMethod", payMethod, "vipLevel", dialog.vipLevel);
            if (!TextUtils.isEmpty(dialog.userCache)) {
                payParam.put("inviteId", dialog.userCache);
            }

            // The chosen payMethod string is passed to OrderCallback, which maps "3" and "5" to
            // payment modes.
            RequestFactory.getInstance().requestVipPurchase(payParam, new ProgressObserver<>(new OrderCallback(dialog, payMethod), dialog.context, true));
        }
    }
}
