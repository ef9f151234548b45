package com.jalvolin.xsh.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.listener.StartUpdateDownloadConsumer;
import app.listener.UpdateCheckResponse;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.AppUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.util.HashMap;

/**
 * About screen: the app version, and the same update check as the settings screen. The check asks
 * /main/loading.html; UpdateCheckResponse shows the update dialog when a newer version is offered,
 * and its buttons come back to requestDownload with the offered link.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.about_version_tv)
    public TextView about_version_tv;

    public Dialog downloadDialog;
    /**
     * The last progress the download reported; 0 while no download runs.
     */
    public int downloadProgress = 0;
    /**
     * The offered apk link. It is also the page opened in a browser when the download fails.
     */
    public String downloadError = "";
    public DownloadManager downloadManager;

    public OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void start() {
        }

        @Override
        public void downloading(int max, int progress) {
            Message msg = new Message();
            msg.arg1 = max;
            msg.arg2 = progress;
            downloadHandler.sendMessage(msg);
        }

        @Override
        public void done(File file) {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
            AppUtils.openUrlInBrowser(activity, downloadError);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downloadProgress = msg.arg2;
        }
    };

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initViews() {
        about_version_tv.setText("版本 " + AppUtils.getAppVersionName(activity));
    }

    @OnClick({R.id.about_update_ll})
    public void onViewClick(View view) {
        if (view.getId() == R.id.about_update_ll) {
            requestFactory.requestLoading(new HashMap<>(), new ProgressObserver<>(new UpdateCheckResponse(this), activity, true));
        }
    }

    /**
     * Asks for storage; StartUpdateDownloadConsumer then installs a downloaded apk or starts the
     * download of url.
     */
    @SuppressLint("CheckResult")
    public final void requestDownload(String url) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StartUpdateDownloadConsumer(this, url));
    }
}
