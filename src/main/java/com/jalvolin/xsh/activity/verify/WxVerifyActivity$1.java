package com.jalvolin.xsh.activity.verify;

import android.view.View;

/**
 * Positive button of the storage explanation dialog; it starts the runtime permission request.
 */
public class WxVerifyActivity$1 implements View.OnClickListener {
    public final WxVerifyActivity activity;

    public WxVerifyActivity$1(WxVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestStoragePermission();
    }
}
