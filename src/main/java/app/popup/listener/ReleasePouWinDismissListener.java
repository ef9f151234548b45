/*
 * Restores the host window after the release popup closes by setting the activity's window alpha
 * back to 1.
 */
package app.popup.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.ReleasePouWin;

public final class ReleasePouWinDismissListener implements PopupWindow.OnDismissListener {
  public final ReleasePouWin window;
  public final Context context;
  public ReleasePouWinDismissListener(ReleasePouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  // Restores the full opacity of the activity behind the popup.
  @Override
  public final void onDismiss() {
    // The stored context is cast to Activity, so the listener must be built with an activity
    // context or it throws ClassCastException.
    Activity activity = (Activity) context;
    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    attributes.alpha = 1.0F;
    activity.getWindow().setAttributes(attributes);
  }
}
