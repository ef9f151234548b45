/*
 * Confirm button for the residence picker. It posts the selected city names on the default
 * EventBus under the "resident" key, then closes the activity.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.ResidentActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 将已选城市以"/"拼接后发送
 */
public final class ResidentConfirmListener implements View.OnClickListener {
    public final ResidentActivity activity;

    public ResidentConfirmListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public void onClick(View view) {
        // With nothing selected the click does nothing and the screen stays open.
        if (activity.selectedList.size() != 0) {
            String str = AppUtils.joinWithSeparator(activity.selectedList, '/');
            EventBus.getDefault().post(new EventMessage<>("resident", str));
            activity.finish();
        }
    }
}
