/*
 * Cancel button of the navigation screen's update dialog: it dismisses the dialog and cancels the
 * download if a manager exists.
 */
package app.listener;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.activity.NavigationActivity;

public final class NavCancelDownloadListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public NavCancelDownloadListener(NavigationActivity navigationActivity){
        activity = navigationActivity;
    }

    @Override
    public final void onClick(View v) {
        NavigationActivity navigationActivity = activity;
        navigationActivity.updateDialog.dismiss();
        DownloadManager downloadManager =navigationActivity.downloadManager;
        // A null downloadManager is skipped, in which case only the dialog closes.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }
}
