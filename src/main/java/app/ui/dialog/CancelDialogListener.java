/*
 * Dismisses the dialog given to its constructor each time the view it is attached to is clicked.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
	public CancelDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
