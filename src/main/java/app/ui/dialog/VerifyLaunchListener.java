/*
 * Opens RealVerifyActivity with the application's current unread count and then dismisses the
 * dialog that offered the action.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;

public final class VerifyLaunchListener implements View.OnClickListener {
	public VerifyLaunchListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Concatenating with an empty string turns unreadCount into decimal text for the start
		// argument, so a count of 3 becomes "3".
		RealVerifyActivity.start(context,"" + MFApplication.unreadCount);
		dialog.dismiss();
	}

	private final Context context;
	private final Dialog dialog;
}
