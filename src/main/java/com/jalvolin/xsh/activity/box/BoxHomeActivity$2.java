package com.jalvolin.xsh.activity.box;

import android.text.TextUtils;

import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.view.toast.Toaster;

public class BoxHomeActivity$2 implements JPay.JPayListener {
    public final BoxHomeActivity activity;

    public BoxHomeActivity$2(BoxHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toaster.show(activity.getApplicationContext(), "支付取消");
    }

    @Override
    public void onSuccess() {
        if (!TextUtils.isEmpty(activity.orderNo)) {
            Toaster.show(activity.getApplicationContext(), "支付成功");
            activity.showOpenBoxDialog();
        }
    }

    @Override
    public void onError(int i, String s) {
        Toaster.show(activity.getApplicationContext(), "支付失败");
    }
}
