/*
 * Cancel handler for the verify dialog on NewsPageActivity. It logs "Verify_M_Clo_Up" when the
 * account's sex is "1" and the F variant otherwise, then dismisses the dialog without opening
 * verification.
 */
package app.news.callback;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

public final class VerifyCancelClickListener implements View.OnClickListener {
    public final NewsPageActivity activity;
    public final AccountInfoBean accountInfo;
    public final Dialog dialog;

    public VerifyCancelClickListener(NewsPageActivity activity, AccountInfoBean accountInfo, Dialog dialog) {
        this.activity = activity;
        this.accountInfo = accountInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (accountInfo.getSex().equals("1")) {
            MobclickAgent.onEvent(activity.context, "Verify_M_Clo_Up");
        } else {
            MobclickAgent.onEvent(activity.context, "Verify_F_Clo_Up");
        }
        dialog.dismiss();
    }
}
