/*
 * Runs the onCancel half of the sure/cancel callback and then dismisses the dialog. If onCancel
 * throws, the dismiss is never reached.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCancelCallbackListener implements View.OnClickListener {
	public SureCancelCallbackListener(DialogUtils.onSureCancelClick onSureCancelClick, Dialog dialog) {
		this.cancelCallback = onSureCancelClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		cancelCallback.onCancel();
		dialog.dismiss();
	}

	private final DialogUtils.onSureCancelClick cancelCallback;
	private final Dialog dialog;
}
