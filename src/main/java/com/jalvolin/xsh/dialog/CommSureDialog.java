/*
 * Builder-style confirm dialog. build() inflates dialog_comm_sure into a screen-filling, centered
 * Dialog and keeps its text views and buttons. The setters then fill text and wire buttons, each
 * returning this for chaining, and show() displays the dialog. The required order is build(), then
 * the setters, then show(), since every setter except setMsgTv2Color dereferences fields that
 * build() fills. The nested listeners cover cancel, OK, outside-area and content taps, and differ
 * in whether they close the dialog before or after forwarding.
 */
package com.jalvolin.xsh.dialog;

import android.annotation.SuppressLint;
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
import com.google.android.material.internal.ContextUtils;

public class CommSureDialog {
	public Context context;
	public Dialog dialog;
	public LinearLayout layout;

	public View view;
	public TextView msgTv, msgShowTv, msgTv2;
	public Button okButton, cancelButton;

	public CommSureDialog(Context context) {
		this.context = context;
	}

	public CommSureDialog build() {
		// 创建弹窗
		view = LayoutInflater.from(context).inflate(R.layout.dialog_comm_sure, null);
		layout = (LinearLayout) view.findViewById(R.id.chronicle_feed_item_ly);
		msgTv = view.findViewById(R.id.msg_tv);
		msgShowTv = view.findViewById(R.id.msg_show_tv);
		msgTv2 = view.findViewById(R.id.msg_tv2);
		cancelButton = view.findViewById(R.id.common_dialog_cancel);
		okButton = view.findViewById(R.id.common_dialog_ok);
		// 自定义对话框
		dialog = new Dialog(context, R.style.MyDialogStyle_alpha);
		// 调整dialog背景大小
		dialog.setContentView(view);
		// MATCH_PARENT in both directions makes the dialog window fill the screen, unlike the
		// wrap-content pay-fail dialog.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		return this;
	}

	public CommSureDialog setMsgTv2Color(int color) {
		// The null check lets this run before build() without failing; after build() it colors
		// msgTv2, which setMessages always hides.
		if (msgTv2 != null)
			msgTv2.setTextColor(color);
		return this;
	}

	public CommSureDialog setMessages(String msg, String showMsg) {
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
		msgTv2.setVisibility(View.GONE);
		return this;
	}

	public CommSureDialog setOkButton(String button1Txt, View.OnClickListener listener){
		// An empty label hides the button, but the click handler below is still installed; any
		// other text, including null, is set as the label.
		if("".equals(button1Txt))
			okButton.setVisibility(View.GONE);
		else
			okButton.setText(button1Txt);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before calling the captured listener, which must not be null.
				dialog.dismiss();
				listener.onClick(v);
			}
		});
		return this;
	}

	@SuppressLint("RestrictedApi")
	public Dialog show() {
		// ContextUtils.getActivity is a restricted Material API, hence the SuppressLint; the
		// dialog is shown only while the owning activity is not finishing.
		if(!ContextUtils.getActivity(context).isFinishing()){
			dialog.show();
		}
		return null;
	}

	public static class ThrowingClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			// always fails with a NullPointerException
			throw null;
		}
	}

	public static class CancelClickListener implements View.OnClickListener {
		public final CommSureDialog dialog;
		public final View.OnClickListener listener;

		public CancelClickListener(CommSureDialog commSureDialog, View.OnClickListener listener2) {
			this.dialog = commSureDialog;
			this.listener = listener2;

		}

		@Override
		public void onClick(View arg0) {
			// The listener runs before dismiss, the reverse of OkClickListener; it must not be null.
			listener.onClick(arg0);
			dialog.dialog.dismiss();
		}
	}

	public static class OkClickListener implements View.OnClickListener {
		public final CommSureDialog dialog;
		public final View.OnClickListener listener;

		public OkClickListener(CommSureDialog commSureDialog, View.OnClickListener listener2) {
			this.dialog = commSureDialog;
			this.listener = listener2;
		}

		@Override
		public void onClick(View arg0) {
			dialog.dialog.dismiss();
			listener.onClick(arg0);
		}
	}

	public static class OutsideDismissClickListener implements View.OnClickListener {
		public final CommSureDialog dialog;

		public OutsideDismissClickListener(final CommSureDialog commSureDialog) {
			dialog = commSureDialog;
		}

		@Override
		public void onClick(final View arg0) {
			// Closes the dialog without calling any caller listener.
			dialog.dialog.dismiss();
		}
	}

	public static class ContentNoOpClickListener implements View.OnClickListener {

		public ContentNoOpClickListener(final CommSureDialog commSureDialog) {

		}

		@Override
		public void onClick(final View arg0) {
		}
	}
}
