/*
 * Lets the back key close the loading tips dialog; other keys go on to the dialog's default
 * handling.
 */
package app.popup.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalvolin.xsh.popupWindow.TipsLoadingDialog;

public final class TipsLoadingKeyListener implements DialogInterface.OnKeyListener {
  public final TipsLoadingDialog dialog;
  public TipsLoadingKeyListener(TipsLoadingDialog dialog) {
    this.dialog = dialog;
  }

  // Dismisses the dialog on the back key.
  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    Dialog loadingDialog = this.dialog;
    boolean handled;
    // Returning true marks the back key as consumed; the key action is not checked, so both press
    // and release reach this branch.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      loadingDialog.dismiss();
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
}
