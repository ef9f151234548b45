package com.jalvolin.xsh.activity.verify;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class WxVerifyActivity$3 implements TextWatcher {
    public final WxVerifyActivity activity;

    public WxVerifyActivity$3(WxVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shows sure_tv labelled as confirm while wx_ed has text and hides it when empty. An empty ID
     * therefore cannot be submitted from that button.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(this.activity.wx_ed.getText().toString())) {
            this.activity.sure_tv.setVisibility(View.VISIBLE);
            this.activity.sure_tv.setText("确认");
        } else {
            this.activity.sure_tv.setVisibility(View.GONE);
        }
    }
}
