// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): builds one share request. The
// platform SDKs are not part of this build, so share() reports onStart, then onError on the main thread saying that
// the target app is not installed (or, if it is, that sharing through it is unavailable here).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike the SDK, nothing reaches the target app, so onResult and onCancel never fire; with no
     * callback set, the failure is only logged.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final String reason = target == null ? "no platform set" : UMShareAPI.unavailable(activity, target, "sharing");
        Log.w("UMShare", "cannot share " + media + " to " + target + ": " + reason);
        final UMShareListener l = listener;
        if (l == null) return;
        final Throwable error = new IllegalStateException(reason);
        UMShareAPI.MAIN.post(() -> {
            l.onStart(target);
            l.onError(target, error);
        });
    }
}
