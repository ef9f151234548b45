// Stand-in for RongCloud IMLib 5.x io.rong.common.rlog.RLog (not served by any registry): forwards to android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
