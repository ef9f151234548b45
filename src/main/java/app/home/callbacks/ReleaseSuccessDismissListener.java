/*
 * Closes the release-success dialog, posts an "EVENT_REFRESH_ACTIVITY_DATA" message on the default
 * EventBus, and then finishes ReleaseActiveActivity.
 */
package app.home.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.home.ReleaseActiveActivity;

import org.greenrobot.eventbus.EventBus;

public final class ReleaseSuccessDismissListener implements View.OnClickListener {
    public final ReleaseActiveActivity activity;
    public final Dialog dialog;

    public ReleaseSuccessDismissListener(ReleaseActiveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The event is posted before finish(), so subscribers receive it while this screen closes.
        EventBus.getDefault().post(new EventMessage<>("EVENT_REFRESH_ACTIVITY_DATA"));
        activity.finish();
    }
}
