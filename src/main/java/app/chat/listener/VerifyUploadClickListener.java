/*
 * Logs a verification click event through MobclickAgent, opens RealVerifyActivity with the
 * account's sex and then dismisses the dialog. Sex "1" logs "Verify_M_Cli_Up", and any other value
 * logs "Verify_F_Cli_Up". These names use "Cli", while the close listeners use "Clo".
 */
package app.chat.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

public final class VerifyUploadClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final AccountInfoBean account;
    public final Dialog dialog;

    public VerifyUploadClickListener(ConversationActivity activity, AccountInfoBean account, Dialog dialog) {
        this.activity = activity;
        this.account = account;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        BaseActivity activity = this.activity;
        AccountInfoBean account = this.account;
        Dialog dialog = this.dialog;
        if (account.getSex().equals("1")) {
            MobclickAgent.onEvent(activity.mActivity, "Verify_M_Cli_Up");
        } else {
            MobclickAgent.onEvent(activity.mActivity, "Verify_F_Cli_Up");
        }
        // The same sex string that chose the event is passed on unchanged. The activity is started
        // before the dialog is dismissed.
        RealVerifyActivity.start(activity.mActivity, account.getSex());
        dialog.dismiss();
    }
}
