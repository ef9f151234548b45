/*
 * Click listener that dismisses the dialog passed at construction on every click; it holds no
 * other state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * @body 点击关闭弹窗的监听器
 */
public final class CloseDialogListener implements android.view.View.OnClickListener {
	public CloseDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
