/*
 * Holds one dialog and dismisses it on each click of the view this listener is attached to.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements android.view.View.OnClickListener {
	public DialogCloseListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
