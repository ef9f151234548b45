/*
 * Confirm action of the close-box dialog: dismisses the dialog, then dismisses
 * activity.boxInfoPopup only if it exists and is still showing, so a popup never created or
 * already gone is skipped.
 */
package app.box.callback;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;

public final class CloseInfoClickListener implements View.OnClickListener {

  private final BoxHomeActivity activity;
  private final Dialog dialog;

  public CloseInfoClickListener(BoxHomeActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (null != activity.boxInfoPopup && activity.boxInfoPopup.isShowing()) {
      activity.boxInfoPopup.dismiss();
    }
  }
}
