/*
 * Dismisses the dialog given to its constructor each time the view is clicked.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class HideDialogListener implements View.OnClickListener {
	public HideDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
