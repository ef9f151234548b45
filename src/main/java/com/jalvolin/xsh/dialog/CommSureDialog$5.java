package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommSureDialog$5 implements View.OnClickListener {
	public final CommSureDialog dialog;

	public CommSureDialog$5(final CommSureDialog commSureDialog) {
		dialog = commSureDialog;
	}

	@Override
	public void onClick(final View arg0) {
		// Only dismisses the dialog; no listener is called.
		dialog.dialog.dismiss();
	}
}
