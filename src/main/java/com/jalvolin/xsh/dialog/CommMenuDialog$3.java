package com.jalvolin.xsh.dialog;

import android.view.View;

/**
 * Holds no reference to the dialog or to any listener.
 */
public class CommMenuDialog$3 implements View.OnClickListener {

    @Override
    public void onClick(View arg0) {
        // always fails with a NullPointerException
        throw null;
    }
}
