/*
 * Dismisses the dialog first and then runs the caller's onSure callback. The dialog is therefore
 * closed even if the callback throws.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureConfirmCloseListener implements android.view.View.OnClickListener {
	public SureConfirmCloseListener(Dialog dialog,
									DialogUtils.onSureClick onSureClick) {
		this.dialog = dialog;
		this.sureClickCallback = onSureClick;
	}

	@Override
	public void onClick(View view) {
		// 关闭弹窗,执行自定义处理方法
		dialog.dismiss();
		sureClickCallback.onSure();
	}

	private final DialogUtils.onSureClick sureClickCallback;
	private final Dialog dialog;
}
