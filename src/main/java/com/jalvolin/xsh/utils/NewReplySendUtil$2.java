package com.jalvolin.xsh.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's send key sends the reply through the host. */
public class NewReplySendUtil$2 implements TextView.OnEditorActionListener {
    public final NewReplySendUtil util;

    public NewReplySendUtil$2(NewReplySendUtil util) {
        this.util = util;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            util.sendInf.onSend();
            return true;
        }
        return false;
    }
}
