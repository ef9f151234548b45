/*
 * Receives JPay payment results for the membership page. Cancel shows a toast. Success logs the
 * Pay_Success event, sets MFApplication.cityId to "1" so refreshVipState switches to the renewal
 * wording, shows a toast and rebuilds the privilege list. An error opens a cancelable failure
 * dialog.
 */
package com.jalvolin.xsh.activity.mine;

import android.app.Activity;
import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.dialog.CommPayFailDialog;
import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.view.toast.Toaster;
import com.google.android.material.internal.ContextUtils;
import com.umeng.analytics.MobclickAgent;

public class VipPayListener implements JPay.JPayListener {
   public final VipActivity activity;

   public VipPayListener(VipActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      Activity activity = this.activity;
      int code = VipActivity.defaultCode;
      Toaster.show(activity.getApplicationContext(), "支付取消");
   }

   @Override
   public void onSuccess() {
      // The event uses the context held in VipActivity's activity field, not the VipActivity
      // instance itself.
      MobclickAgent.onEvent(this.activity.activity, "Pay_Success");
      MFApplication.cityId = "1";
      Activity activity = this.activity;
      int code = VipActivity.defaultCode;
      Toaster.show(activity.getApplicationContext(), "您已开通会员");
      this.activity.loadPrivileges();
   }

   @Override
   public void onError(int errorCode, String message) {
      VipActivity activity = this.activity;
      int code = VipActivity.defaultCode;
      CommPayFailDialog dialog = new CommPayFailDialog(activity);
      dialog.build();
      dialog.setMessages("支付失败", "支付遇到问题，请重试～");
      dialog.dialog.setCancelable(true);
      // The OK button's extra action does nothing; OkClickListener receives the dialog alongside
      // it.
      View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      };
      dialog.okButton.setOnClickListener(new CommPayFailDialog.OkClickListener(dialog, listener));
      // The dialog is shown only when the activity behind its context is not finishing.
      if (!ContextUtils.getActivity(dialog.context).isFinishing()) {
         dialog.dialog.show();
      }
   }
}
