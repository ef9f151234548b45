/*
 * Handles the reply to publishing an activity. On success it inflates dialog_release_success_view
 * into a new Dialog and wires its sure_tv view to a ReleaseSuccessDismissListener, which closes
 * the dialog; on failure it shows the server message.
 */
package app.home.callbacks;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.jalvolin.xsh.http.OnResponseListener;

public final class ReleaseResponseListener implements OnResponseListener {
    public final ReleaseActiveActivity activity;

    public ReleaseResponseListener(ReleaseActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object info) {
        ResponseBean bean = (ResponseBean) info;
        if (bean.isSuccess()) {
            Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_release_success_view, null);
            dialog.setContentView(view);
            // A non-cancelable dialog ignores back presses and taps outside it, so the sure_tv
            // button is the only way to leave this screen.
            dialog.setCancelable(false);
            ((TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.sure_tv))
                    .setOnClickListener(new ReleaseSuccessDismissListener(activity, dialog));
            // The dialog is shown only after its view and click listener are set up.
            dialog.show();
        } else {
            activity.showToast(bean.msg);
        }
    }
}
