/*
 * Click listener holding one dialog and dismissing it each time the view it is set on is clicked.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogOnClickListener implements View.OnClickListener {
	public DismissDialogOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

	private final Dialog dialog;
}
