package com.jalvolin.xsh.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of a dialog: closes it with no callback.
 */
public class DialogUtils$16 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogUtils$16(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
