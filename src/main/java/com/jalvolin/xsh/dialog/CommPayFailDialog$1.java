package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommPayFailDialog$1 implements View.OnClickListener {
    public final CommPayFailDialog dialog;
    public final View.OnClickListener listener;

    public CommPayFailDialog$1(CommPayFailDialog commSureDialog, View.OnClickListener listener2) {
        this.dialog = commSureDialog;
        this.listener = listener2;
    }

    @Override
    public void onClick(View arg0) {
        // Dismisses before calling the listener, which must not be null.
        dialog.dialog.dismiss();
        listener.onClick(arg0);
    }
}
