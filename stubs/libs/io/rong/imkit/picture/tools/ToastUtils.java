// Stand-in for RongCloud IMKit 5.x io.rong.imkit.picture.tools.ToastUtils (not served by any registry): short toast.
package io.rong.imkit.picture.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    public static void s(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, Toast.LENGTH_SHORT).show();
    }
}
