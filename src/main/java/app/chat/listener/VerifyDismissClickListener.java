/*
 * Logs a close event through MobclickAgent with mActivity and then dismisses the dialog, using the
 * same event names as VerifyCloseClickListener. Account sex "1" logs "Verify_M_Clo_Up", and any
 * other value logs "Verify_F_Clo_Up".
 */
package app.chat.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.umeng.analytics.MobclickAgent;

public final class VerifyDismissClickListener implements View.OnClickListener {
    public final ConversationActivity activity;
    public final AccountInfoBean account;
    public final Dialog dialog;

    public VerifyDismissClickListener(ConversationActivity activity, AccountInfoBean account, Dialog dialog) {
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
        // getSex() must not be null here, since equals is called on it. Any value other than "1",
        // including "", logs the F event.
        if (account.getSex().equals("1")) {
            MobclickAgent.onEvent(activity.mActivity, "Verify_M_Clo_Up");
        } else {
            MobclickAgent.onEvent(activity.mActivity, "Verify_F_Clo_Up");
        }
        dialog.dismiss();
    }
}
