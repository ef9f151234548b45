/*
 * Click handler for the verify button of a dialog on NewsPageActivity. It logs an analytics event
 * chosen by the account's sex, opens RealVerifyActivity with that sex value, then dismisses the
 * dialog.
 */
package app.news.callback;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

public final class NewsPageVerifyClickListener implements View.OnClickListener {
    public final NewsPageActivity activity;
    public final AccountInfoBean accountInfo;
    public final Dialog dialog;

    public NewsPageVerifyClickListener(NewsPageActivity activity, AccountInfoBean accountInfo, Dialog dialog) {
        this.activity = activity;
        this.accountInfo = accountInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only "1" selects the M event. Any other value, including an empty one, logs the F event,
        // and a null sex throws.
        if (accountInfo.getSex().equals("1")) {
            MobclickAgent.onEvent(activity.context, "Verify_M_Cli_Up");
        } else {
            MobclickAgent.onEvent(activity.context, "Verify_F_Cli_Up");
        }
        RealVerifyActivity.start(activity.context, accountInfo.getSex());
        dialog.dismiss();
    }
}
