/*
 * Upload button in the verification dialog. It logs an analytics event chosen by the account's
 * sex, opens RealVerifyActivity with that sex value, and dismisses the dialog.
 */
package app.mine.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 验证弹窗上传按钮点击
 */
public final class VerifyDialogClickListener implements View.OnClickListener {

    public final UserHomeActivity activity;
    public final Dialog dialog;
    public final AccountInfoBean account;

    public VerifyDialogClickListener(UserHomeActivity activity, AccountInfoBean account, Dialog dialog) {
        this.activity = activity;
        this.account = account;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        UserHomeActivity act = activity;
        AccountInfoBean acc = account;
        Dialog dlg = dialog;

        // Sex "1" logs Verify_M_Cli_Up and any other value logs Verify_F_Cli_Up; getSex() must not
        // be null, since equals is called on it.
        if (acc.getSex().equals("1")) {
            MobclickAgent.onEvent(act.activity, "Verify_M_Cli_Up");
        } else {
            MobclickAgent.onEvent(act.activity, "Verify_F_Cli_Up");
        }
        RealVerifyActivity.start(act.activity, acc.getSex());
        dlg.dismiss();
    }
}
