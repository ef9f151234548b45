/*
 * Turns the settings screen's version-check reply into an update dialog, or into a toast when
 * there is nothing to update. The dialog goes into the activity's dialog field, and its buttons
 * are wired to CancelUpdateClickListener, UpdateClickListener and ForceUpdateClickListener, which
 * read that field, downloadManager and statusText. Building the dialog also resets progress and
 * stores the download link, and UpdatePermissionConsumer later depends on both.
 */
package app.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

import app.text.AppHelper;

public final class UpdateInfoListener implements OnResponseListener{
    public final SettingActivity activity;

    public UpdateInfoListener(SettingActivity settingActivity){
        activity = settingActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        LoadingBean loadingBean = (LoadingBean) value;
        SettingActivity settingActivity = activity;

        if (loadingBean != null) {
            // An update is offered only when the info text, link and version are all non-empty; if
            // any one is missing, the user is told they already have the latest version.
            if (!TextUtils.isEmpty(loadingBean.getUpInfo()) && !TextUtils.isEmpty(loadingBean.getUpLink()) && !TextUtils.isEmpty(loadingBean.getVersion())) {
                View updateAppView = LayoutInflater.from(settingActivity.activity).inflate(R.layout.dialog_app_up_setting, null);
                // Each reply creates a new Dialog and replaces the activity's field, so the cancel
                // handler always dismisses the most recent one.
                settingActivity.dialog = new Dialog(settingActivity.activity);
                settingActivity.dialog.setContentView(updateAppView);
                TextView msgTv = (TextView) AppHelper.setDialogBackgroundAndFind(settingActivity.dialog, android.R.color.transparent, updateAppView,R.id.msg_tv);
                TextView msgInfoTv = (TextView) updateAppView.findViewById(R.id.msg_info_tv);
                TextView upVersionTv = (TextView) updateAppView.findViewById(R.id.up_version_tv);
                TextView upVersionForceTv = (TextView) updateAppView.findViewById(R.id.up_version_force_tv);
                TextView upCancelTv = (TextView) updateAppView.findViewById(R.id.up_cancel_tv);

                // The title wraps the version in the prefix and parentheses, so version "2.3.0" is
                // shown as 新版本(2.3.0).
                msgTv.setText(AppHelper.newStringBuilder("新版本(").append(loadingBean.getVersion()).append(")").toString());
                if (!TextUtils.isEmpty(loadingBean.getUpInfo())) {
                    msgInfoTv.setText(loadingBean.getUpInfo());
                }

                // Resetting progress to 0 lets UpdatePermissionConsumer start a fresh download,
                // because a non-zero value there only produces the downloading toast.
                settingActivity.progress = 0;
                settingActivity.statusText = loadingBean.getUpLink();

                // Upgrade level "1" hides both the cancel and the normal button and leaves only
                // the forced one; any other level hides the forced button and keeps the other two.
                if ("1".equals(loadingBean.getUpLevel())) {
                    upCancelTv.setVisibility(View.GONE);
                    upVersionTv.setVisibility(View.GONE);
                    upVersionForceTv.setVisibility(View.VISIBLE);
                } else {
                    upVersionForceTv.setVisibility(View.GONE);
                }

                // Back presses and outside taps are disabled, so the dialog closes only through
                // its buttons, and at level "1" the only button left is the forced upgrade.
                settingActivity.dialog.setCancelable(false);
                settingActivity.dialog.setCanceledOnTouchOutside(false);

                upCancelTv.setOnClickListener(new CancelUpdateClickListener(settingActivity));

                upVersionTv.setOnClickListener(new UpdateClickListener(settingActivity));

                upVersionForceTv.setOnClickListener(new ForceUpdateClickListener(settingActivity));

                settingActivity.dialog.show();
            } else {
                Toaster.show(settingActivity.getApplicationContext(), "当前已是最新版本");
            }
        } else {
            settingActivity.showToast(settingActivity.getResources().getString(R.string.app_error));
        }
    }
}
