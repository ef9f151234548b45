package com.jalvolin.xsh.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Sure button of a dialog: runs the callback, then closes the dialog.
 */
public class DialogUtils$15 implements View.OnClickListener {
    public final DialogUtils.onSureClick click;
    public final Dialog dialog;

    public DialogUtils$15(DialogUtils.onSureClick click, Dialog dialog) {
        this.click = click;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        click.onSure();
        dialog.dismiss();
    }
}
