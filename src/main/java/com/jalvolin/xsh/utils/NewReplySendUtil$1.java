package com.jalvolin.xsh.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The reply is one line that the keyboard's send action submits, so line breaks typed or pasted
 * into the input are taken out again.
 */
public class NewReplySendUtil$1 implements TextWatcher {
    public final NewReplySendUtil util;

    public NewReplySendUtil$1(NewReplySendUtil util) {
        this.util = util;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (s.charAt(i) == '\n') {
                s.delete(i, i + 1);
            }
        }
    }
}
