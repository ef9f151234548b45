/*
 * Rx consumer that decides what the About screen does when an update is requested: install an APK
 * already on disk, report a running download, or start a new download from the given URL. The
 * emitted Boolean gates the whole flow, and false only shows a toast. It sets
 * AboutUsActivity.downloadManager, which CancelUpdateClick later cancels, and depends on
 * UpdateCheckResponse resetting downloadProgress to 0 for each new dialog.
 */
package app.listener;

import android.os.Environment;

import app.text.AppHelper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.AboutUsActivity;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class StartUpdateDownloadConsumer implements Consumer {
    private final AboutUsActivity activity;

    private final String url;

    public StartUpdateDownloadConsumer(AboutUsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void accept(Object o) {
        AboutUsActivity activity = this.activity;
        String url = this.url;
        Objects.requireNonNull(activity);
        // Unboxing the cast Boolean throws NullPointerException if the emission is null.
        if ((Boolean) o) {
            String filePath = Environment.getExternalStorageDirectory()
                    + "/AppUpdate/appupdate.apk";
            // The stored APK is installed only if the file exists and keepNewerApk accepts it;
            // otherwise the progress check below decides.
            if (AppHelper.fileExists(filePath) && AppUtils.keepNewerApk(activity, filePath)) {
                AppUtils.installApk(activity.activity, filePath);
            } else if (activity.downloadProgress != 0) {
                // 正在下载中
                Toaster.show(activity.getApplicationContext(), "正在下载安装包");
            } else {
                // Reached only when downloadProgress is 0, so a running download is never started
                // twice. The previous manager singleton is released first; a failure there is
                // printed and ignored so the new download still starts.
                try {
                    DownloadManager.getInstance().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UpdateConfiguration configuration = new UpdateConfiguration()
                        //输出错误日志
                        .setEnableLog(true)
                        //下载完成自动跳动安装页面
                        .setJumpInstallPage(true)
                        //支持断点下载
                        .setBreakpointDownload(true)
                        //设置是否显示通知栏进度
                        .setShowNotification(true)
                        //设置强制更新
                        .setForcedUpgrade(false)
                        .setOnDownloadListener(activity.downloadListener);
                // The apk name and folder set below match the path checked above, so a finished
                // download is found and installed on the next request.
                activity.downloadManager = DownloadManager.getInstance(activity.activity);
                activity.downloadManager
                        .setApkName("appupdate.apk")
                        .setAuthorities("com.jalvolin.xsh.fileprovider")
                        .setShowNewerToast(true)
                        .setConfiguration(configuration)
                        .setApkUrl(url)
                        .setDownloadPath(Environment.getExternalStorageDirectory()
                                + "/AppUpdate")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .download();
            }
        } else {
            // Reached when the emitted value is false; no download or install is attempted.
            Toaster.show(activity.getApplicationContext(), "请授权读写权限");
        }
    }
}
