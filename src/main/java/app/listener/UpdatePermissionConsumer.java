/*
 * Runs after the storage-permission request from the settings update dialog: when permission is
 * granted it installs an already downloaded APK if one is usable, and otherwise downloads the one
 * at url unless a download is already under way. The DownloadManager it creates is stored on the
 * activity, where CancelUpdateClickListener can cancel it.
 */
package app.listener;

import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import app.text.AppHelper;
import io.reactivex.functions.Consumer;

public final class UpdatePermissionConsumer implements Consumer{
    public final SettingActivity activity;
    public final String url;

    public UpdatePermissionConsumer(SettingActivity settingActivity, String apkUrl){
        activity = settingActivity;
        url = apkUrl;
    }

    @Override
    public final void accept(Object o) {
        SettingActivity settingActivity = activity;
        // The emitted value is the Boolean grant result; false only shows a toast asking for
        // read/write permission.
        if ((Boolean) o) {
            // This path is the download directory plus the apk name configured below, so a
            // finished download is found here on the next attempt.
            String path = Environment.getExternalStorageDirectory() + "/AppUpdate/appupdate.apk";
            // The APK is installed only if the file exists and keepNewerApk accepts it; otherwise
            // control falls through to the download branch.
            if (AppHelper.fileExists(path) && AppUtils.keepNewerApk(settingActivity, path)) {
                AppUtils.installApk(settingActivity.activity, path);
            } else {
                // A non-zero progress is treated as a download in progress, so a second tap only
                // shows a toast; UpdateInfoListener resets progress to 0 whenever it rebuilds the
                // dialog.
                if (settingActivity.progress != 0) {
                    Toaster.show(settingActivity.getApplicationContext(), "正在下载安装包");
                } else {
                    // Any previous DownloadManager instance is released first; exceptions there
                    // are printed and ignored, so the new download still starts.
                    try {
                        DownloadManager.getInstance().release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Logging, the install-page jump, breakpoint download and notifications are
                    // switched on, forced upgrade is off, and download events go to the activity's
                    // downloadListener.
                    UpdateConfiguration configuration = new UpdateConfiguration()
                            .setEnableLog(true)
                            .setJumpInstallPage(true)
                            .setBreakpointDownload(true)
                            .setShowNotification(true)
                            .setForcedUpgrade(false)
                            .setOnDownloadListener(settingActivity.downloadListener);

                    // The manager is stored on the activity before download() is called, so the
                    // cancel button can reach it while the transfer runs.
                    settingActivity.downloadManager = DownloadManager.getInstance(settingActivity.activity);
                    settingActivity.downloadManager.setApkName("appupdate.apk")
                            .setAuthorities("com.jalvolin.xsh.fileprovider")
                            .setShowNewerToast(true)
                            .setConfiguration(configuration)
                            .setApkUrl(url)
                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .download();
                }
            }
        } else {
            Toaster.show(settingActivity.getApplicationContext(), "请授权读写权限");
        }
    }
}
