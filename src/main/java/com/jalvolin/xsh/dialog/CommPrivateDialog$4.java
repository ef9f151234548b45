package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommPrivateDialog$4 implements View.OnClickListener {
    public final CommPrivateDialog dialog;
    public final View.OnClickListener listener;

    public CommPrivateDialog$4(CommPrivateDialog commSureDialog, View.OnClickListener listener2) {
        this.dialog = commSureDialog;
        this.listener = listener2;

    }

    @Override
    public void onClick(View arg0) {
        // The listener runs before dismiss, the reverse of CommPrivateDialog$5; it must not be
        // null.
        listener.onClick(arg0);
        dialog.dialog.dismiss();
    }
}
