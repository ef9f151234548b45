package com.jalvolin.xsh.dialog;

import com.jalvolin.xsh.jpay.JPay;

/**
 * Every payment callback is empty, and the constructor keeps no reference to the dialog.
 */
public class VipDialogFragment$3 implements JPay.JPayListener {

    public VipDialogFragment$3(VipDialogFragment vipDialogFragment) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int i, String str) {
    }
}
