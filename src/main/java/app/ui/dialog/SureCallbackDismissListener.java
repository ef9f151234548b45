package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCallbackDismissListener implements View.OnClickListener {
	public SureCallbackDismissListener(DialogUtils.onSureClick onSureClick, Dialog dialog) {
		this.sureClickCallback = onSureClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭弹窗,执行自定义处理方法
		sureClickCallback.onSure();
		// Dismiss follows the callback, so the dialog is still showing while onSure runs.
		dialog.dismiss();
	}

	private final DialogUtils.onSureClick sureClickCallback;
	private final Dialog dialog;
}
