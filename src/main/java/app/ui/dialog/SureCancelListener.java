/*
 * Calls onCancel on the sure/cancel callback and then dismisses the dialog. The dialog stays open
 * if onCancel throws.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCancelListener implements View.OnClickListener {
	public SureCancelListener(DialogUtils.onSureCancelClick onSureCancelClick, Dialog dialog) {
		this.cancelCallback = onSureCancelClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭弹窗
		cancelCallback.onCancel();
		dialog.dismiss();
	}

	private final DialogUtils.onSureCancelClick cancelCallback;
	private final Dialog dialog;
}
