/*
 * Click handler that only dismisses the dialog given at construction, so it can serve any close or
 * cancel button.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog){
        this.dialog = dialog;
    }

    /** 关闭dialog */
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
