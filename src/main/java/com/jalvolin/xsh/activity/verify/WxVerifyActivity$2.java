package com.jalvolin.xsh.activity.verify;

import android.view.View;

/**
 * Cancel action of the storage dialog. It does nothing and keeps no activity reference.
 */
public class WxVerifyActivity$2 implements View.OnClickListener {
    public WxVerifyActivity$2(WxVerifyActivity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}
