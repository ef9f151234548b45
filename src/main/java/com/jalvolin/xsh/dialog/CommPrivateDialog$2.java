package com.jalvolin.xsh.dialog;

import android.view.View;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.application.MFApplication;

public class CommPrivateDialog$2 implements View.OnClickListener {

    public final CommPrivateDialog dialog;

    public CommPrivateDialog$2(final CommPrivateDialog commPrivateDialog) {

        dialog = commPrivateDialog;
    }

    @Override
    public void onClick(final View arg0) {
        // Opens the privacy URL in WebViewActivity under a fixed title, using the dialog's
        // context.
        WebViewActivity.start(dialog.context, "隐私政策", MFApplication.getPrivacyUrl());
    }
}
