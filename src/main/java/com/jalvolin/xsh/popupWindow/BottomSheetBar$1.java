package com.jalvolin.xsh.popupWindow;

import android.text.Editable;
import android.text.TextWatcher;

/** Send is enabled only while the input holds more than blanks. */
public class BottomSheetBar$1 implements TextWatcher {
    public final BottomSheetBar bar;

    public BottomSheetBar$1(BottomSheetBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        bar.sendView.setEnabled(s.toString().trim().length() > 0);
    }
}
