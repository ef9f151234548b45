/*
 * Makes a BottomSheetBar's panel visible when run; the toggle listener posts it 100 ms after
 * hiding the keyboard.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class BottomSheetBarShowRunnable implements Runnable {
  public final BottomSheetBar sheet;
  public BottomSheetBarShowRunnable(BottomSheetBar sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void run() {
    sheet.panelView.setVisibility(View.VISIBLE);
  }
}
