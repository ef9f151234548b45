package com.jalvolin.xsh.dialog;

import android.view.View;

/**
 * Ignores the click and holds no reference to the dialog.
 */
public class CommPayFailDialog$4 implements View.OnClickListener {

	@Override
	public void onClick(final View arg0) {
	}
}
