/*
 * Handles the cancel button of the update dialog by closing the dialog held on AboutUsActivity and
 * stopping any download that was started.
 */
package app.listener;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.xsh.activity.AboutUsActivity;

public final class CancelUpdateClick implements View.OnClickListener {
    private final AboutUsActivity activity;

    public CancelUpdateClick(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity = this.activity;
        activity.downloadDialog.dismiss();
        DownloadManager manager = activity.downloadManager;
        // downloadManager stays null until a download is set up, so cancel is only called once one
        // exists.
        if (manager != null)
            manager.cancel();
    }
}
