/*
 * Click handler for a BottomSheetBar that swaps the panel view for the soft keyboard on the bar's
 * edit text.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class BottomSheetBarHideListener implements View.OnClickListener {
  public final BottomSheetBar sheet;
  public BottomSheetBarHideListener(BottomSheetBar sheet) {
    this.sheet = sheet;
  }

  // Hides the panel and brings the keyboard back.
  @Override
  public final void onClick(View v) {
    sheet.panelView.setVisibility(View.GONE);
    // The keyboard is aimed at the bar's own editText, which regains input.
    sheet.showKeyboard(sheet.editText);
  }
}
