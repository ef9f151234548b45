/*
 * Shows a short CustomToast for non-empty text and keeps it in lastToast. Null or empty messages
 * show nothing and leave lastToast unchanged.
 */
package com.jalvolin.xsh.view.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class Toaster {

  public static Toast lastToast;

  public static void show(Context context, CharSequence msg) {
    if (!TextUtils.isEmpty(msg)) {
      CustomToast toast = new CustomToast(context);
      toast.textView.setText(msg);
      toast.setDuration(Toast.LENGTH_SHORT);
      lastToast = toast;
      toast.show();
    }
  }
}
