/*
 * Cleans up the bottom sheet when its dialog closes. It hides the keyboard from the sheet's input,
 * collapses the panel and clears the typed text, so the next opening starts empty.
 */
package app.popup.listener;

import android.content.DialogInterface;
import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {

    public final BottomSheetBar sheet;

    public BottomSheetDismissListener(BottomSheetBar sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        sheet.hideKeyboard(sheet.editText);
        sheet.panelView.setVisibility(View.GONE);
        sheet.editText.setText("");
    }
}
