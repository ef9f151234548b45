/*
 * Handles the three outcomes of a JPay payment started from WalletActivity. Cancel shows a toast.
 * Success logs an analytics event, shows a toast and reloads the recharge list. Error shows a
 * cancelable failure dialog.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;

import com.jalvolin.xsh.dialog.CommPayFailDialog;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.view.toast.Toaster;
import com.google.android.material.internal.ContextUtils;
import com.umeng.analytics.MobclickAgent;

public class WalletPayListener implements JPay.JPayListener {
    private WalletActivity activity;

    public WalletPayListener(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toaster.show(activity.getApplicationContext(), "支付取消");
    }

    @Override
    public void onSuccess() {
        MobclickAgent.onEvent(activity.activity,"My_Success_Wallet");
        Toaster.show(activity.getApplicationContext(), "支付成功");
        // Passing false reloads the list without the progress dialog that the first load shows.
        activity.loadRechargeList(false);
    }

    @Override
    public void onError(int status_code, String errorMsg) {
        // status_code and errorMsg are not used, so the dialog always shows the same fixed
        // message.
        CommPayFailDialog payFailDialog = new CommPayFailDialog(activity);
        payFailDialog.build();
        payFailDialog.setMessages("支付失败", "支付遇到问题，请重试～");
        payFailDialog.dialog.setCancelable(true);
        View.OnClickListener confirmListener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // nothing to do besides closing the dialog
            }
        };
        // The wrapped listener does nothing itself, so confirming only goes through
        // CommPayFailDialog.OkClickListener.
        payFailDialog.okButton.setOnClickListener(new CommPayFailDialog.OkClickListener(payFailDialog, confirmListener));
        // The dialog is shown only when the activity behind the dialog's context is not finishing.
        if (!ContextUtils.getActivity(payFailDialog.context).isFinishing()) {
            payFailDialog.dialog.show();
        }
    }
}
