/*
 * Confirm-button listener that closes the dialog first and then fires the caller's onSure
 * callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class DialogConfirmListener implements View.OnClickListener {
	public DialogConfirmListener(Dialog dialog, DialogUtils.onSureClick onSureClick) {
		this.dialog = dialog;
		this.sureClickCallback = onSureClick;
	}

	@Override
	public void onClick(View view) {
		// 关闭弹窗,执行自定义处理方法
		dialog.dismiss();
		// The callback runs after the dialog is dismissed, so if onSure throws, the dialog is
		// already closed.
		sureClickCallback.onSure();
	}

	private final Dialog dialog;
	private final DialogUtils.onSureClick sureClickCallback;
}
