/*
 * Click handler that dismisses the home popup it was given and holds no state beyond that
 * reference.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HomePouWin;

public final class HomePouWinCloseListener implements View.OnClickListener {
  public final HomePouWin window;
  public HomePouWinCloseListener(HomePouWin window) {
    this.window = window;
  }

  @Override
  public final void onClick(View v) {
    window.dismiss();
  }
}
