// Stand-in for Alibaba phone-number one-click login (com.mobile.auth.gatewayauth, not served by any registry): result
// callbacks; each gets a TokenRet as JSON (read it with TokenRet.fromJson).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
