/*
 * Submits the entered id through WxVerifyActivity.submitWechatId, then dismisses the confirming
 * dialog this listener was built with.
 */
package app.verify.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.verify.WxVerifyActivity;

public final class ConfirmClickListener implements View.OnClickListener{
    public final WxVerifyActivity activity;

    public final Dialog dialog;


    public ConfirmClickListener(WxVerifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.submitWechatId();
        dialog.dismiss();
    }
}
