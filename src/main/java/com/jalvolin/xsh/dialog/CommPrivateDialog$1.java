package com.jalvolin.xsh.dialog;

import android.view.View;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.application.MFApplication;

public class CommPrivateDialog$1 implements View.OnClickListener {

    public final CommPrivateDialog dialog;

    public CommPrivateDialog$1(final CommPrivateDialog commPrivateDialog) {

        dialog = commPrivateDialog;
    }

    @Override
    public void onClick(final View arg0) {
        // Opens the protocol URL in WebViewActivity under a fixed title, using the dialog's
        // context.
        WebViewActivity.start(dialog.context, "用户协议", MFApplication.getProtocolUrl());
    }
}
