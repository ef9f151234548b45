/*
 * When the location popup closes, sets the activity window's alpha back to 1 so the screen behind
 * is no longer dimmed.
 */
package app.popup.listener;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.LocationPouWin;

public final class LocationPouWinDismissListener implements PopupWindow.OnDismissListener {
  public final LocationPouWin window;
  public final Activity activity;
  public LocationPouWinDismissListener(LocationPouWin window, Activity activity) {
    this.window = window;
    this.activity = activity;
  }

  // Restores the full opacity of the activity behind the popup.
  @Override
  public final void onDismiss() {
    // Alpha changed on these layout params only applies after setAttributes hands them back.
    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    attributes.alpha = 1.0F;
    activity.getWindow().setAttributes(attributes);
  }
}
