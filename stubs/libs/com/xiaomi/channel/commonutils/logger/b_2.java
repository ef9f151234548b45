// Stand-in for Xiaomi push SDK (not served by any registry): its R8-renamed logger class (`b`, decompiled as `b_2`),
// kept under the name app/text/AppHelper.kt imports because it calls b_2.c(message); logs through android.util.Log.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "MiPush";

    private b_2() {
    }

    public static void c(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
