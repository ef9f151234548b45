package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommSureDialog$3 implements View.OnClickListener {
    public final CommSureDialog dialog;
    public final View.OnClickListener listener;

    public CommSureDialog$3(CommSureDialog commSureDialog, View.OnClickListener listener2) {
        this.dialog = commSureDialog;
        this.listener = listener2;
    }

    @Override
    public void onClick(View arg0) {
        // Dismisses first, then calls the listener, which must not be null.
        dialog.dialog.dismiss();
        listener.onClick(arg0);
    }
}
