package com.jalvolin.xsh.dialog;

import android.view.View;

/**
 * Holds no reference to the dialog or to any listener.
 */
public class CommSureDialog$1 implements View.OnClickListener {

	@Override
	public void onClick(final View arg0) {
		// always fails with a NullPointerException
		throw null;
	}
}
