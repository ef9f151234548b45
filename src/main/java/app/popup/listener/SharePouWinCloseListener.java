/*
 * Click handler that dismisses the share popup it was constructed with and keeps no other state.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.SharePouWin;

public final class SharePouWinCloseListener implements View.OnClickListener {
  public final SharePouWin window;
  public SharePouWinCloseListener(SharePouWin window) {
    this.window = window;
  }

  @Override
  public final void onClick(View v) {
    window.dismiss();
  }
}
