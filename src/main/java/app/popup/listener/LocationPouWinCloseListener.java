/*
 * Click handler that dismisses the location popup it holds, without reading or posting the
 * picker's selection.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.LocationPouWin;

public final class LocationPouWinCloseListener implements View.OnClickListener {
  public final LocationPouWin window;
  public LocationPouWinCloseListener(LocationPouWin window) {
    this.window = window;
  }

  @Override
  public final void onClick(View v) {
    window.dismiss();
  }
}
