/*
 * Click handler for the release popup's menu rows: based on the clicked view id, it opens the
 * activity, news or photo release screen, then closes the popup.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.jalvolin.xsh.utils.DialogUtils;

public final class NavMenuClickListener implements View.OnClickListener{
    public final NavigationActivity activity;

    public NavMenuClickListener(NavigationActivity navigationActivity){
        activity = navigationActivity;
    }

    @Override
    public final void onClick(View v) {
        NavigationActivity navigationActivity = activity;

        switch (v.getId()) {
            case R.id.activity_ll:
                // With unreadCount 1 and cityId "0", a confirmation dialog flagged true is shown
                // and its confirm calls onReleaseActivityConfirm; the early return keeps the
                // release popup open behind it.
                if (MFApplication.unreadCount == 1 && MFApplication.cityId.equals("0")) {
                    DialogUtils.showReleaseActivityDialog(navigationActivity.activity, true, () -> navigationActivity.onReleaseActivityConfirm());
                    return;
                }

                // With unreadCount 2 and any provinceId other than "2", the dialog is shown with
                // the flag false and VerifySureCallback; this also returns before the popup is
                // dismissed.
                if (MFApplication.unreadCount == 2 && !MFApplication.provinceId.equals("2")) {
                    DialogUtils.showReleaseActivityDialog(navigationActivity.activity, false, new VerifySureCallback(navigationActivity));
                    return;
                }

                // When neither gate matches, for example with unreadCount 0, the activity-release
                // screen starts directly.
                Context context = navigationActivity.activity;
                context.startActivity(new Intent(context, ReleaseActiveActivity.class));
                break;
            case R.id.news_ll:
                ReleaseActivity.start(navigationActivity.activity, "", "");
                break;
            case R.id.photo_ll:
                MyPhotoActivity.start(navigationActivity.activity);
                break;
        }
        // Reached for all three rows and for any other id, since the switch has no default case;
        // only the two early returns skip this dismissal.
        navigationActivity.releasePopup.dismiss();
    }
}
