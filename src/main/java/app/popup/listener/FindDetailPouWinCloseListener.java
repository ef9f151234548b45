/*
 * Click handler that dismisses the find-detail popup it was constructed with, holding no other
 * state.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.FindDetailPouWin;

public final class FindDetailPouWinCloseListener implements View.OnClickListener {
  public final FindDetailPouWin window;
  public FindDetailPouWinCloseListener(FindDetailPouWin window) {
    this.window = window;
  }

  @Override
  public final void onClick(View v) {
    window.dismiss();
  }
}
