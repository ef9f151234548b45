// Stand-in for azhon AppUpdate 2.x (io.github.azhon:appupdate, not served by this registry): downloads the apk at
// apkUrl with HttpURLConnection on a background thread into downloadPath/apkName (resuming a partial file with a
// Range request when breakpoint download is on), reports start/progress/done/cancel/error on the main thread, and
// opens the system installer through the FileProvider of `authorities` when the configuration asks for it.
// No notification is shown.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private String downloadPath;
    private String authorities;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile UpdateConfiguration active = configuration;
    private volatile boolean cancelled;
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    /** The manager made by getInstance(Context), or null when there is none (or after release()). */
    public static synchronized DownloadManager getInstance() {
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /**
     * Only stored: this stub shows no notification, while the library uses this icon for its
     * download notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * Only stored: this stub does no version check and shows no toast, unlike the library, which
     * can tell the user the app is already up to date.
     */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    /** Starts the download unless one is already running. */
    public void download() {
        if (downloading) {
            log("a download is already running");
            return;
        }
        active = configuration;
        if (apkUrl == null || apkUrl.isEmpty()) {
            post(l -> l.error(new IllegalArgumentException("apkUrl is empty")));
            return;
        }
        String name = apkName;
        if (name == null || name.isEmpty()) {
            name = Uri.parse(apkUrl).getLastPathSegment();
            if (name == null || name.isEmpty()) name = "update.apk";
        }
        File dir = downloadPath != null ? new File(downloadPath) : context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        final File file = new File(dir, name);
        final String url = apkUrl;
        final UpdateConfiguration config = active;
        cancelled = false;
        downloading = true;
        post(OnDownloadListener::start);
        // Runs on a plain thread started here, while the library hands the download to its own
        // service.
        new Thread(() -> run(url, file, config), "appupdate-download").start();
    }

    /** Stops a running download; the listener then gets cancel(). */
    public void cancel() {
        cancelled = true;
    }

    /** Stops any running download and forgets this manager, so getInstance() returns null until getInstance(Context). */
    public void release() {
        cancel();
        synchronized (DownloadManager.class) {
            if (instance == this) instance = null;
        }
    }

    private void run(String url, File file, UpdateConfiguration config) {
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            long have = config.isBreakpointDownload() && file.isFile() ? file.length() : 0;
            if (!config.isBreakpointDownload()) file.delete();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
            int code = connection.getResponseCode();
            if (code == 416 && have > 0) {
                // The server has nothing past what is already on disk: the file is complete.
                finish(file, config);
                return;
            }
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) have = 0;
            long length = connection.getContentLengthLong();
            final int max = length < 0 ? -1 : (int) (length + have);
            long done = have;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        log("download cancelled at " + done + " bytes");
                        post(OnDownloadListener::cancel);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        final int progress = (int) done;
                        post(l -> l.downloading(max, progress));
                    }
                }
            }
            final int total = (int) done;
            post(l -> l.downloading(max < 0 ? total : max, total));
            finish(file, config);
        } catch (Exception e) {
            log("download failed: " + e);
            if (cancelled) post(OnDownloadListener::cancel);
            else post(l -> l.error(e));
        } finally {
            if (connection != null) connection.disconnect();
            downloading = false;
        }
    }

    private void finish(File file, UpdateConfiguration config) {
        log("downloaded " + file);
        post(l -> l.done(file));
        if (config.isJumpInstallPage()) main.post(() -> install(file));
    }

    private void install(File file) {
        try {
            Uri uri = authorities != null ? FileProvider.getUriForFile(context, authorities, file) : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot open the installer for " + file, e);
        }
    }

    private interface Call {
        void on(OnDownloadListener listener);
    }

    private void post(Call call) {
        final OnDownloadListener listener = active.getOnDownloadListener();
        if (listener != null) main.post(() -> call.on(listener));
    }

    private void log(String message) {
        if (active.isEnableLog()) Log.d(TAG, message);
    }
}
