/*
 * Sure-button callback that opens CompleteInfoActivity from the HomeFragment's activity;
 * NewsIndexResponseListener wraps it in SureDismissListener for the complete-info dialog.
 */
package app.listener2;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.fragment.HomeFragment;
import com.jalvolin.xsh.utils.DialogUtils;

public final class CompleteInfoDialogListener implements DialogUtils.onSureClick {
    public final HomeFragment fragment;

    public CompleteInfoDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        CompleteInfoActivity.start(this.fragment.activity);
    }
}
