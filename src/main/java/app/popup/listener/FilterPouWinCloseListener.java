/*
 * Click handler that closes the filter popup it was constructed with; it keeps no state of its
 * own.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class FilterPouWinCloseListener implements View.OnClickListener {
  public final FilterPouWin window;
  public FilterPouWinCloseListener(FilterPouWin window) {
    this.window = window;
  }

  @Override
  public final void onClick(View v) {
    window.dismiss();
  }
}
