/*
 * Dismisses the held Dialog when the attached view is clicked; the clicked view itself is ignored.
 */
package app.mine.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog 关闭按钮点击
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
