package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class BottomSheetBarToggleListener implements View.OnClickListener {
  public final BottomSheetBar sheet;
  public BottomSheetBarToggleListener(BottomSheetBar sheet) {
    this.sheet = sheet;
  }

  // Switches between the panel and the keyboard; the panel is shown after the keyboard has gone.
  @Override
  public final void onClick(View v) {
    if (sheet.panelView.getVisibility() == View.VISIBLE) {
      sheet.panelShown = false;
      sheet.panelView.setVisibility(View.GONE);
      sheet.showKeyboard(sheet.editText);
    } else {
      // panelShown turns true at once, before the panel is actually visible.
      sheet.panelShown = true;
      sheet.hideKeyboard(sheet.editText);
      // The 100 ms delay lets the keyboard close first, so the panel and the keyboard are not on
      // screen together.
      sheet.handler.postDelayed(new BottomSheetBarShowRunnable(sheet), 100L);
    }
  }
}
