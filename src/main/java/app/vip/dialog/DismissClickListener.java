/*
 * Click handler that dismisses the VipDialogFragment it was built with, whichever view was
 * clicked.
 */
package app.vip.dialog;

import android.view.View;

import com.jalvolin.xsh.dialog.VipDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final VipDialogFragment dialog;

    public DismissClickListener(VipDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
