// Stand-in for azhon AppUpdate 2.x (io.github.azhon:appupdate, not served by this registry): download progress callbacks,
// all called on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the total size in bytes (-1 when the server does not say), progress the bytes written so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
