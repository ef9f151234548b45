package com.jalvolin.xsh.dialog;

import android.view.View;

public class CommSureDialog$6 implements View.OnClickListener {

	/**
	 * The dialog argument is not stored, and the click does nothing.
	 */
	public CommSureDialog$6(final CommSureDialog commSureDialog) {

	}

	@Override
	public void onClick(final View arg0) {
	}
}
