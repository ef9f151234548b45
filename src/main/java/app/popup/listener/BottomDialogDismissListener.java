/*
 * Resets a bottom sheet dialog each time it is dismissed, by putting the dialog's
 * BottomSheetBehavior back into the collapsed state.
 */
package app.popup.listener;

import android.content.DialogInterface;

import com.jalvolin.xsh.popupWindow.BottomDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomDialogDismissListener implements DialogInterface.OnDismissListener {
  public final BottomDialog dialog;
  public BottomDialogDismissListener(BottomDialog dialog) {
    this.dialog = dialog;
  }

  // Collapses the sheet again so it reopens in its initial state.
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // The null check skips the reset when the dialog has no behavior to change.
    BottomSheetBehavior behavior = dialog.getBehavior();
    if (behavior != null) {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }
}
