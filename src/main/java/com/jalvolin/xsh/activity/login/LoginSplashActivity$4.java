package com.jalvolin.xsh.activity.login;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

/**
 * Listener for the one-key login page opened from onViewClick.
 */
public class LoginSplashActivity$4 implements TokenResultListener {
    public final LoginSplashActivity activity;

    public LoginSplashActivity$4(LoginSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String result) {
        activity.dismissDialog();
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            if ("600001".equals(tokenRet.getCode())) {
            }
            // The listener is detached and the page closed before the token login, so no further
            // callbacks reach this activity.
            if ("600000".equals(tokenRet.getCode())) {
                activity.smsToken = tokenRet.getToken();
                activity.authHelper.setAuthListener(null);
                activity.authHelper.quitLoginPage();
                LoginSplashActivity.loginWithSmsToken(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String result) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            // Every code except 700000 sends the user to regular phone login and closes this
            // screen. With 700000 only the page closes.
            if (!"700000".equals(tokenRet.getCode())) {
                MobclickAgent.onEvent(activity.activity, "Nub_Login_Button");
                LoginActivity.start(activity.activity, 1, "", "");
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after every failure, including results that fail to parse.
        this.activity.authHelper.quitLoginPage();
        this.activity.authHelper.setAuthListener(null);
    }
}
