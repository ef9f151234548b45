// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): third-party login through WeChat/QQ.
// The platform SDKs are not part of this build, so every request ends in onError on the main thread, saying that the
// target app is not installed (or, if it is, that login through it is unavailable here).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    /** Asks the platform app for the user's profile: reports onStart, then onError with the reason it cannot. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // Unlike the SDK, no platform app is ever asked, so a listener never gets onComplete, and
        // a null listener makes the call do nothing.
        if (listener == null) return;
        final Throwable reason = new IllegalStateException(unavailable(activity, platform, "login"));
        MAIN.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, reason);
        });
    }

    /** Nothing is ever handed to another app, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Why `what` (share/login) through the platform cannot be done here. */
    static String unavailable(Context context, SHARE_MEDIA platform, String what) {
        String app;
        String pkg;
        switch (platform) {
            case QQ:
                app = "QQ";
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                app = "Weibo";
                pkg = "com.sina.weibo";
                break;
            default:
                app = "WeChat";
                pkg = "com.tencent.mm";
                break;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return app + " is not installed (" + pkg + ")";
        }
        return app + " " + what + " is unavailable: the " + app + " SDK is not included in this build";
    }
}
