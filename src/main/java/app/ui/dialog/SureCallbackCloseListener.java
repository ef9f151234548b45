package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureCallbackCloseListener implements android.view.View.OnClickListener {
	public SureCallbackCloseListener(DialogUtils.onSureClick onSureClick, Dialog dialog) {
		this.sureClickCallback = onSureClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// 关闭弹窗,执行自定义处理方法
		sureClickCallback.onSure();
		// Runs only after onSure returns; an exception there leaves the dialog on screen.
		dialog.dismiss();
	}

	private final DialogUtils.onSureClick sureClickCallback;
	private final Dialog dialog;
}
