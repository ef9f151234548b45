/*
 * Listener set for an agreement and privacy prompt. Two listeners open in-app web pages for the
 * user agreement and the privacy policy, and the refuse and agree listeners close the dialog and
 * pass the click on to a caller-supplied listener. Each one reads the CommPrivateDialog it was
 * built with, using either its context or its dialog field.
 */
package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.application.MFApplication;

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

	public static class UserAgreementClickListener implements View.OnClickListener {

		public final CommPrivateDialog dialog;

		public UserAgreementClickListener(final CommPrivateDialog commPrivateDialog) {

			dialog = commPrivateDialog;
		}

		@Override
		public void onClick(final View arg0) {
			// Opens WebViewActivity from the stored context with a fixed title and the protocol
			// URL from MFApplication; the dialog is left open.
			WebViewActivity.start(dialog.context, "用户协议", MFApplication.getProtocolUrl());
		}
	}

	public static class PrivacyPolicyClickListener implements View.OnClickListener {

		public final CommPrivateDialog dialog;

		public PrivacyPolicyClickListener(final CommPrivateDialog commPrivateDialog) {

			dialog = commPrivateDialog;
		}

		@Override
		public void onClick(final View arg0) {
			// Same as the agreement listener, but with the privacy title and the URL from
			// MFApplication.getPrivacyUrl().
			WebViewActivity.start(dialog.context, "隐私政策", MFApplication.getPrivacyUrl());
		}
	}

	public static class ThrowingClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			// always fails with a NullPointerException
			throw null;
		}
	}

	public static class RefuseClickListener implements View.OnClickListener {
		public final CommPrivateDialog dialog;
		public final View.OnClickListener listener;

		public RefuseClickListener(CommPrivateDialog commSureDialog, View.OnClickListener listener2) {
			this.dialog = commSureDialog;
			this.listener = listener2;

		}

		@Override
		public void onClick(View arg0) {
			// The listener runs before dismiss, the reverse of AgreeClickListener; it must not be
			// null.
			listener.onClick(arg0);
			// dialog.dialog must have been assigned by this point, because the constructor leaves
			// it null.
			dialog.dialog.dismiss();
		}
	}

	public static class AgreeClickListener implements View.OnClickListener {
		public final CommPrivateDialog dialog;
		public final View.OnClickListener listener;

		public AgreeClickListener(CommPrivateDialog commSureDialog, View.OnClickListener listener2) {
			this.dialog = commSureDialog;
			this.listener = listener2;
		}

		@Override
		public void onClick(View arg0) {
			// Dismisses before forwarding, so the caller's listener sees a closed dialog;
			// dialog.dialog must be set and listener must be non-null.
			dialog.dialog.dismiss();
			listener.onClick(arg0);
		}
	}

	public static class SecondThrowingClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			// always fails with a NullPointerException
			throw null;
		}
	}
}
