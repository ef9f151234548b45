// Stand-in for Alibaba phone-number one-click login (com.mobile.auth.gatewayauth, not served by any registry): logging
// switch of the helper.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
