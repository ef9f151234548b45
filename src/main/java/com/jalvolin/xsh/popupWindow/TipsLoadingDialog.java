/*
 * Loading dialog styled with LoadingDialog that shows an optional hint text and cannot be
 * dismissed by back press or outside touch; key events go to a listener holding this dialog.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.popup.listener.TipsLoadingKeyListener;

import com.jalvolin.xsh.R;

public class TipsLoadingDialog extends Dialog {
    public TextView hintView;
    public String message;

    public TipsLoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tips_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new TipsLoadingKeyListener(this));
        hintView = findViewById(R.id.tv_hint);

        hintView.setVisibility(View.VISIBLE);

        // message is read only here, so it must be set before the first show; null or empty leaves
        // the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            hintView.setText(message);
        }
    }

}
