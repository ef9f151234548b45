// Stand-in for Alibaba real-person verification RPVerify (com.alibaba.security.realidentity, not served by any
// registry). The vendor's face check cannot run in this build, so every start() finishes (on the main thread) with
// RPResult.AUDIT_NOT and an ErrorCode saying the service is unavailable. Only a test may change the next outcome,
// through setNextResultForTest.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RPVerify {
    private static Context appContext;
    private static RPResult nextResult;
    private static ErrorCode nextError;

    private RPVerify() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The vendor SDK runs its face-verification flow for verifyToken; this stub ignores context
     * and verifyToken and only posts AUDIT_NOT with an error, or the result set by
     * setNextResultForTest, to the listener.
     */
    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        RPResult result = RPResult.AUDIT_NOT;
        ErrorCode error = new ErrorCode("-1", "real-person verification is unavailable in this build"
                + (appContext == null ? " (RPVerify.init was not called)" : ""));
        synchronized (RPVerify.class) {
            if (nextResult != null) {
                result = nextResult;
                error = nextError;
                nextResult = null;
                nextError = null;
            }
        }
        if (listener == null) return;
        final RPResult r = result;
        final ErrorCode e = error;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(r, e));
    }

    /** For tests only: the outcome the next start() reports instead of AUDIT_NOT (used once). */
    public static synchronized void setNextResultForTest(RPResult result, ErrorCode errorCode) {
        nextResult = result;
        nextError = errorCode;
    }
}
