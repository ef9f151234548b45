/*
 * Handles the two avatar-source choices in the photo popup by passing 1 or 2 to choosePhoto.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.SBDemandActivity;

/**
 * 选择头像来源后关闭弹窗
 */
public final class SBDemandClickListener implements View.OnClickListener {
    public final SBDemandActivity activity;

    public SBDemandClickListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.stupid_demand1_tv) {
            activity.choosePhoto(1);
        } else if (view.getId() == R.id.stupid_demand2_tv) {
            activity.choosePhoto(2);
        }
        // The popup is dismissed on any click, even for a view that matches neither id.
        activity.photoPopup.dismiss();
    }
}
