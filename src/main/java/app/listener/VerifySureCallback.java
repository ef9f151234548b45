/*
 * Opens RealVerifyActivity when a dialog's confirm button is pressed, passing
 * MFApplication.unreadCount converted to a String by concatenation.
 */
package app.listener;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.DialogUtils;

public final class VerifySureCallback implements DialogUtils.onSureClick {
    private final NavigationActivity activity;

    public VerifySureCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        //实名认证
        RealVerifyActivity.start(activity.activity, MFApplication.unreadCount + "");
    }
}
