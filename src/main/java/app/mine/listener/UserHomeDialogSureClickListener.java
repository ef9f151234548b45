/*
 * Confirm handler for a dialog on the user home screen: it dismisses the dialog first, then calls
 * the activity's logout2.
 */
package app.mine.listener;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;

/**
 * Dialog 确认按钮点击
 */
public final class UserHomeDialogSureClickListener implements View.OnClickListener {

    public final UserHomeActivity activity;
    public final Dialog dialog;

    public UserHomeDialogSureClickListener(UserHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dlg = dialog;
        UserHomeActivity act = activity;

        // The clicked view is ignored; only the held dialog and activity are used, in this order.
        dlg.dismiss();
        act.logout2();
    }
}
