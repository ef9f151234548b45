package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.utils.DialogUtils;

public final class SureClickListener implements View.OnClickListener {
	public SureClickListener(DialogUtils.onSureClick onSureClick, Dialog dialog) {
		this.sureClickCallback = onSureClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// 关闭弹窗,执行自定义处理方法
		sureClickCallback.onSure();
		// The dialog closes after the callback; if onSure throws, it stays open.
		dialog.dismiss();
	}

	private final DialogUtils.onSureClick sureClickCallback;
	private final Dialog dialog;
}
