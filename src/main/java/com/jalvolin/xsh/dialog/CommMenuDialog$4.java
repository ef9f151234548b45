package com.jalvolin.xsh.dialog;

import android.view.View;

/**
 * Ignores the click and holds no reference to the dialog.
 */
public class CommMenuDialog$4 implements View.OnClickListener {

    @Override
    public void onClick(View arg0) {
    }
}
