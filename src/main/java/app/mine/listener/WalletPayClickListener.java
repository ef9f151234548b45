/*
 * Starts a wallet recharge after a payment method is chosen in the pay popup. It picks the
 * selected recharge product, or the first one when none is selected. It then sends doRecharge with
 * the method, the product ID and any saved invite key, and the reply goes to
 * WalletPayResponseListener along with the method. Nothing is sent when the method is empty or the
 * product ID is "0".
 */
package app.mine.listener;

import android.text.TextUtils;

import app.text.AppHelper;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.bean.RechargeListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * PayMethodPouWin 的 PayOnClickListener 接口实现
 */
public final class WalletPayClickListener implements PayMethodPouWin.PayOnClickListener {

    public final WalletActivity activity;

    public WalletPayClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayMethodChosen(String payMethod) {
        WalletActivity act = this.activity;
        String productId;
        // A selectedPosition of -1 falls back to item 0, while a value of 2 takes the third item;
        // either way the recharge list must not be empty.
        if (act.selectedPosition != -1) {
            productId = ((RechargeListBean) act.selectedRecharge.getList().get(act.selectedPosition)).getProductId();
        } else {
            productId = ((RechargeListBean) act.selectedRecharge.getList().get(0)).getProductId();
        }

        // Both checks must pass before the analytics event is logged or any request is built.
        if (!TextUtils.isEmpty(payMethod) && !productId.equals("0")) {
            MobclickAgent.onEvent(act.activity, "My_Pay_Wallet");
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("payMethod", payMethod);
            paramMap.put("productId", productId);
            if (!TextUtils.isEmpty(act.savedWalletKey)) {
                paramMap.put("inviteId", act.savedWalletKey);
            }
            RequestFactory requestFactory = act.requestFactory;
            ProgressObserver observer = new ProgressObserver<>(new WalletPayResponseListener(act, payMethod), act.activity, true);
            AppHelper.requestWithProgress(requestFactory,
                    RetrofitHttpUtil.getApiService().doRecharge(requestFactory.createRequestBody(paramMap)), observer);
        }
    }
}
