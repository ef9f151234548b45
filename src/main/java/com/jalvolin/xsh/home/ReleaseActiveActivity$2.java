package com.jalvolin.xsh.home;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

/**
 * The upload callback of ReleaseActiveActivity.uploadImage: the body lives there as an anonymous
 * subclass; this keeps the screen it belongs to, which ReleaseRequestRunnable reads when it posts the
 * release request after the picture is stored.
 */
public abstract class ReleaseActiveActivity$2 implements OSSCompletedCallback {
    public final ReleaseActiveActivity this$0;

    public ReleaseActiveActivity$2(ReleaseActiveActivity activity) {
        this.this$0 = activity;
    }
}
