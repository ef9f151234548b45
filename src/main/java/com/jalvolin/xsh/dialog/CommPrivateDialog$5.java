package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommPrivateDialog$5 implements View.OnClickListener {
    public final CommPrivateDialog dialog;
    public final View.OnClickListener listener;

    public CommPrivateDialog$5(CommPrivateDialog commSureDialog, View.OnClickListener listener2) {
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
