package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CommPrivateDialog {
	public Context context;
	public Dialog dialog;
	public View contentView;
	public TextView userAgreeTv,userPrivateTv,notBtn,agreeBtn;

	/**
	 * Only context is set here; dialog, contentView and the text views stay null.
	 */
	public CommPrivateDialog(Context context) {
		this.context = context;
	}
}
