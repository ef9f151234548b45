/*
 * Starts the APK download from NavigationActivity's update dialog. It locks the dialog, swaps the
 * hint text for the progress bar, releases the previous download manager and starts a new one
 * whose forced flag and URL come from the constructor. The activity's downloadListener receives
 * the download callbacks, and the new manager is kept in activity.downloadManager.
 */
package app.listener;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;

import java.util.Objects;

public final class UpdateDownloadClick implements View.OnClickListener {
    private final NavigationActivity activity;

    private final TextView hintView;

    private final boolean forced;

    private final String url;

    public UpdateDownloadClick(NavigationActivity activity, TextView hintView, boolean forced, String url) {
        this.activity = activity;
        this.hintView = hintView;
        this.forced = forced;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        NavigationActivity activity = this.activity;
        TextView hintView = this.hintView;
        boolean forced = this.forced;
        String url = this.url;
        Objects.requireNonNull(activity);
        // All these steps share one try; if one throws, the steps after it, including the progress
        // reset, are skipped, but the download below still runs.
        try {
            activity.updateDialog.setCancelable(false);
            activity.updateDialog.setCanceledOnTouchOutside(false);
            hintView.setVisibility(View.GONE);
            activity.downloadProgress.setVisibility(View.VISIBLE);
            DownloadManager.getInstance().release();//释放之前
            activity.downloadProgress.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // forced is passed to setForcedUpgrade, so the same handler serves both normal and forced
        // updates.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)//输出错误日志
                .setJumpInstallPage(true)//下载完成自动跳动安装页面
                .setBreakpointDownload(true)//支持断点下载
                .setShowNotification(true)//下载过程在通知栏展现
                .setForcedUpgrade(forced)//设置强制更新
                .setOnDownloadListener(activity.downloadListener);//下载监听
        activity.downloadManager = DownloadManager.getInstance(activity.activity);
        // The APK is saved as appupdate.apk in the AppUpdate folder of external storage.
        activity.downloadManager.setApkName("appupdate.apk")
                .setAuthorities("com.jalvolin.xsh.fileprovider")
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkUrl(url)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
    }
}
