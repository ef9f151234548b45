/*
 * Closes the settings screen's update dialog and stops any download that the settings screen has
 * started.
 */
package app.listener;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.activity.SettingActivity;

public final class CancelUpdateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CancelUpdateClickListener(SettingActivity settingActivity){
        activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = activity;
        settingActivity.dialog.dismiss();
        DownloadManager downloadManager = settingActivity.downloadManager;
        // downloadManager stays null until UpdatePermissionConsumer starts a download, so
        // cancelling before then only dismisses the dialog.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }
}
