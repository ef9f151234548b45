package com.jalvolin.xsh.activity.login;

import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Handles the WeChat authorization result and binds the returned "uid" as type "w" through
 * bindAccount.
 */
public class LoginSplashActivity$1 implements UMAuthListener {
    public final LoginSplashActivity activity;

    public LoginSplashActivity$1(LoginSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        // An empty result map ends silently, with no toast.
        if (data.isEmpty()){
            return;
        } else {
            LoginSplashActivity.bindAccount(activity, "w", data.get("uid"));
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        Toaster.show(this.activity.getApplicationContext(), "登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        Toaster.show(this.activity.getApplicationContext(), "登录取消");
    }
}
