/*
 * Closes the dialog before invoking onSure, so the callback always runs with the dialog already
 * dismissed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureConfirmDismissListener implements android.view.View.OnClickListener {
	public SureConfirmDismissListener(Dialog dialog, DialogUtils.onSureClick onSureClick) {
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
