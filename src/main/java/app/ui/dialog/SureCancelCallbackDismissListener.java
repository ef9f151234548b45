/*
 * Calls the onSure half of a sure/cancel callback and then dismisses the dialog. The dialog is
 * still showing while onSure runs, and it stays open if onSure throws.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCancelCallbackDismissListener implements View.OnClickListener {
	public SureCancelCallbackDismissListener(DialogUtils.onSureCancelClick onSureCancelClick, Dialog dialog) {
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
