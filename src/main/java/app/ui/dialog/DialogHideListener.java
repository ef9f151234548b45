/*
 * Click listener whose only action is to dismiss the dialog handed to its constructor on every
 * click.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * @body 处理弹窗隐藏的回调事件监听器
 */
public final class DialogHideListener implements View.OnClickListener {
	public DialogHideListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final Dialog dialog;
}
