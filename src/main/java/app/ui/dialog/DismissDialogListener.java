/*
 * Dismisses the dialog passed at construction on each click of the view this listener is attached
 * to.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
	public DismissDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

	private final Dialog dialog;
}
