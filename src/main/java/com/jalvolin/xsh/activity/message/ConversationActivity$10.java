package com.jalvolin.xsh.activity.message;

import android.app.Dialog;
import android.view.View;

public class ConversationActivity$10 implements View.OnClickListener {
    public final ConversationActivity activity;
    public final Dialog dialog;

    public ConversationActivity$10(ConversationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before finishing so it does not stay attached to a finishing
     * activity.
     */
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
