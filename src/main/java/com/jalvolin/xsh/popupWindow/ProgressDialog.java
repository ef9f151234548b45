/*
 * Dialog subclass whose two overrides only call the superclass; its protected no-argument
 * constructor passes null as the context.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Dialog;
import android.os.Bundle;

public class ProgressDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected ProgressDialog() {
        super(null);
    }
}
