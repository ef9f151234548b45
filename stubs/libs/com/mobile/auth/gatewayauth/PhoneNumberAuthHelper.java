// Stand-in for Alibaba phone-number one-click login (com.mobile.auth.gatewayauth, not served by any registry). The
// carrier gateway and the vendor service cannot be reached from this build, so the environment check and every token
// request end in onTokenFailed (posted to the main thread) with code CODE_ENV_UNAVAILABLE; the callers' own fallback
// (regular phone-number login) then runs. No token is ever produced.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** Failure code sent for the environment check and token requests: one-click login is unavailable here. */
    public static final String CODE_ENV_UNAVAILABLE = "600008";
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private volatile TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Reports the environment as unavailable through onTokenFailed. */
    public void checkEnvAvailable(int type) {
        fail("one-click login environment is unavailable (check type " + type + ")");
    }

    /** Reports the token as unobtainable through onTokenFailed; no authorization page opens. */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail("one-click login environment is unavailable: no login token");
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Custom views are only added through xml configs here, so there is nothing else to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** The authorization page is never opened in this build, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private void fail(String message) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ENV_UNAVAILABLE);
        ret.setMsg(message);
        final String json = ret.toJsonString();
        if (reporter.isLoggerEnable()) Log.w("PhoneNumberAuth", json + " sdkInfo set=" + (sdkInfo != null) + " ui=" + uiConfig);
        final TokenResultListener l = listener;
        if (l != null) main.post(() -> l.onTokenFailed(json));
    }
}
