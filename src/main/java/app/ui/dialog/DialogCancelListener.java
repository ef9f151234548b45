/*
 * Dismisses the dialog supplied at construction whenever the view it is set on is clicked.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
	public DialogCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
