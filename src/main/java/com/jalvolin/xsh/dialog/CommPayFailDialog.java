/*
 * Builder-style wrapper around a centered, wrap-content failure dialog. build() inflates
 * dialog_comm_pay_fail_layout, keeps its text views and OK button in public fields and creates the
 * Dialog. setMessages then fills or hides the text, and returning this lets calls chain. Nothing
 * here shows the dialog, so the caller uses the public dialog field, and OkClickListener closes it
 * before passing the click on.
 */
package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolin.xsh.R;

public class CommPayFailDialog {
	public Context context;
	public Dialog dialog;
	public View view;
	public TextView msgTv, msgShowTv, msgTv2;
	public Button okButton;

	public CommPayFailDialog(Context context) {
		this.context = context;
	}

	/**
	 * Must run before setMessages, which dereferences the views found here; each call inflates a
	 * fresh view and replaces the previous Dialog.
	 */
	public CommPayFailDialog build() {
		// 创建弹窗
		view = LayoutInflater.from(context).inflate(R.layout.dialog_comm_pay_fail_layout, null);
		LinearLayout layout = view.findViewById(R.id.chronicle_feed_item_ly);
		msgTv = view.findViewById(R.id.msg_tv);
		msgShowTv = view.findViewById(R.id.msg_show_tv);
		msgTv2 = view.findViewById(R.id.msg_tv2);
		okButton = view.findViewById(R.id.common_dialog_ok);
		// 自定义对话框
		dialog = new Dialog(context, R.style.MyDialogStyle_alpha);
		// 调整dialog背景大小
		dialog.setContentView(view);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		return this;
	}

	public CommPayFailDialog setMessages(String msg,String showMsg) {
		// Only the exact empty string hides a line; null is not equal to "", so setMessages(null,
		// "x") sets null text on msgTv and keeps it visible.
		if ("".equals(msg)) {
			msgTv.setVisibility(View.GONE);
		} else {
			msgTv.setText(msg);
			msgTv.setVisibility(View.VISIBLE);
		}
		if ("".equals(showMsg)) {
			msgShowTv.setVisibility(View.GONE);
		} else {
			msgShowTv.setText(showMsg);
			msgShowTv.setVisibility(View.VISIBLE);
		}
		// msgTv2 is hidden on every call, whatever the two arguments are.
		msgTv2.setVisibility(View.GONE);
		return this;
	}

	public static class OkClickListener implements View.OnClickListener {
		public final CommPayFailDialog dialog;
		public final View.OnClickListener listener;

		public OkClickListener(CommPayFailDialog commSureDialog, View.OnClickListener listener2) {
			this.dialog = commSureDialog;
			this.listener = listener2;
		}

		@Override
		public void onClick(View arg0) {
			// Dismissal comes first, so the forwarded listener runs with the dialog already
			// closed; listener must not be null.
			dialog.dialog.dismiss();
			listener.onClick(arg0);
		}
	}

	public static class ThrowingClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			// always fails with a NullPointerException
			throw null;
		}
	}

	public static class SecondThrowingClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			// always fails with a NullPointerException
			throw null;
		}
	}

	public static class NoOpClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
		}
	}
}
