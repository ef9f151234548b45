/*
 * Handles the close tap on the box info popup by asking for confirmation in a dialog. The confirm
 * button gets a CloseInfoClickListener, which dismisses both the dialog and the box info popup.
 * The cancel button gets a DismissDialogClickListener, which dismisses only the dialog.
 */
package app.box.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.box.BoxHomeActivity;

import app.text.AppHelper;

/** 关闭 */
public final class CloseBoxInfoClickListener implements View.OnClickListener {

  private final BoxHomeActivity activity;

  public CloseBoxInfoClickListener(BoxHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A new Dialog is built on every tap, and both button listeners receive this instance so they
    // dismiss the dialog they belong to.
    final Dialog dialog = new Dialog(this.activity.activity);
    @SuppressLint("InflateParams")
    View view =
        AppHelper.inflateIntoActivityDialog(
            this.activity.activity,
            R.layout.dialog_close_box_info_view,
            null,
            dialog,
            false);
    TextView sureTv = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.close_sure_tv);
    TextView cancelTv = view.findViewById(R.id.close_cancel_tv);
    sureTv.setOnClickListener(new CloseInfoClickListener(activity, dialog));
    cancelTv.setOnClickListener(new DismissDialogClickListener(dialog));
    dialog.show();
  }
}
