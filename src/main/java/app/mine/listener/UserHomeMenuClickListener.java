/*
 * Handles the profile popup menu. Report opens ReportActivity for the viewed user, block sends a
 * doBlack request answered by UserHomeBlackResponseListener, and set cover opens MyPhotoActivity.
 * The popup is dismissed after any tap except set cover while account info is still null.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.http.ProgressObserver;

import java.util.HashMap;

/**
 * UserHomeActivity 举报/拉黑/设置封面 菜单项点击
 */
public final class UserHomeMenuClickListener implements View.OnClickListener {

    public final UserHomeActivity activity;

    public UserHomeMenuClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserHomeActivity act = this.activity;
        int id = v.getId();
        if (id == R.id.report_tv) {
            ReportActivity.start(act.activity, act.oppositeId, true);
        } else if (id == R.id.doBlack_tv) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("oppositeId", act.oppositeId);
            act.requestFactory.doBlack(paramMap,
                    new ProgressObserver<>(new UserHomeBlackResponseListener(act), act.activity, false));
        } else if (id == R.id.set_cover_tv) {
            // The early return skips the dismiss below, so the popup stays open until account info
            // has loaded.
            if (act.accountInfo == null) return;
            MyPhotoActivity.start(act.activity);
        }
        act.homePopWindow.dismiss();
    }
}
