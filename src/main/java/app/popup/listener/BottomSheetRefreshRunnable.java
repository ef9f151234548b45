/*
 * Runnable that raises the soft keyboard for the bottom sheet's input field when it runs, using
 * the sheet passed in at construction.
 */
package app.popup.listener;

import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class BottomSheetRefreshRunnable implements Runnable {

    public final BottomSheetBar sheet;

    public BottomSheetRefreshRunnable(BottomSheetBar sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        sheet.showKeyboard(sheet.editText);
    }
}
