package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CommPrivateDialog {
	public Context context;
	public Dialog dialog;
	public View view;
	public TextView textView1,textView2,textView3,textView4;

	/**
	 * Only context is set here; dialog, view and the text views stay null.
	 */
	public CommPrivateDialog(Context context) {
		this.context = context;
	}
}
