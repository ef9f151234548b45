/*
 * Restores the host window after the share popup closes by setting the activity's window alpha
 * back to 1.
 */
package app.popup.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.SharePouWin;

public final class SharePouWinDismissListener implements PopupWindow.OnDismissListener {
  public final SharePouWin window;
  public final Context context;
  public SharePouWinDismissListener(SharePouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  // Restores the full opacity of the activity behind the popup.
  @Override
  public final void onDismiss() {
    // The stored context is cast to Activity, so a non-activity context would throw
    // ClassCastException here.
    Activity activity = (Activity) context;
    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    attributes.alpha = 1.0F;
    activity.getWindow().setAttributes(attributes);
  }
}
