package com.jalvolin.xsh.activity.login;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Listener for the one-key environment check. Success changes nothing.
 */
public class LoginSplashActivity$3 implements TokenResultListener {
    public final LoginSplashActivity activity;

    public LoginSplashActivity$3(LoginSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String result) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            if ("600024".equals(tokenRet.getCode())) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTokenFailed(String result) {
        // Any failure makes later phone-login taps fall back to LoginActivity.
        this.activity.phoneAuthAvailable = false;
    }
}
