/*
 * Cancel-button listener that calls onCancel on the caller's sure/cancel callback first and closes
 * the dialog only after it returns.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCancelCloseListener implements View.OnClickListener {
	public SureCancelCloseListener(DialogUtils.onSureCancelClick onSureCancelClick,
								   Dialog dialog) {
		this.cancelCallback = onSureCancelClick;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		// 关闭弹窗,执行自定义处理方法
		cancelCallback.onCancel();
		dialog.dismiss();
	}

	private final DialogUtils.onSureCancelClick cancelCallback;
	private final Dialog dialog;
}
