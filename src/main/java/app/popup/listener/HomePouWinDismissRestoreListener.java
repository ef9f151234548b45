/*
 * Does the same restore as HomePouWinDismissListener: when the home popup closes, it calls
 * setWindowAlpha with 1 so the context's window is opaque again.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.HomePouWin;

public final class HomePouWinDismissRestoreListener implements PopupWindow.OnDismissListener {
  public final HomePouWin window;
  public final Context context;
  public HomePouWinDismissRestoreListener(HomePouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  @Override
  public final void onDismiss() {
    window.setWindowAlpha(context, 1.0F);
  }
}
