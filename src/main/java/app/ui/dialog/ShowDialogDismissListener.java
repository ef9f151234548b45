/*
 * Click listener that dismisses the dialog supplied at construction on every click.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class ShowDialogDismissListener implements View.OnClickListener {
	public ShowDialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

	private final Dialog dialog;
}
