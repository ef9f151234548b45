// Stand-in for vivo push SDK (not served by any registry): its R8-renamed log class `p`, kept under that name because
// app/text/AppHelper.kt calls p.a(tag, message); logs an error line through android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public final class p {
    private p() {
    }

    public static void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
