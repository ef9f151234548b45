package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommSureDialog$2 implements View.OnClickListener {
    public final CommSureDialog dialog;
    public final View.OnClickListener listener;

    public CommSureDialog$2(CommSureDialog commSureDialog, View.OnClickListener listener2) {
        this.dialog = commSureDialog;
        this.listener = listener2;

    }

    @Override
    public void onClick(View arg0) {
        // The listener runs before dismiss, the reverse of CommSureDialog$3; it must not be null.
        listener.onClick(arg0);
        dialog.dialog.dismiss();
    }
}
