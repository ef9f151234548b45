/*
 * Invokes onSure on the sure/cancel callback and then dismisses the dialog. An exception from
 * onSure leaves the dialog on screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCancelDismissListener implements View.OnClickListener {
	public SureCancelDismissListener(DialogUtils.onSureCancelClick onSureCancelClick, Dialog dialog) {
		this.cancelCallback = onSureCancelClick;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		cancelCallback.onSure();
		dialog.dismiss();
	}

	private final DialogUtils.onSureCancelClick cancelCallback;
	private final Dialog dialog;
}
