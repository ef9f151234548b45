/*
 * On dismissal of the home popup, asks the popup to set the context's window alpha back to 1, the
 * fully opaque value.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.HomePouWin;

public final class HomePouWinDismissListener implements PopupWindow.OnDismissListener {
  public final HomePouWin window;
  public final Context context;
  public HomePouWinDismissListener(HomePouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  @Override
  public final void onDismiss() {
    window.setWindowAlpha(context, 1.0F);
  }
}
