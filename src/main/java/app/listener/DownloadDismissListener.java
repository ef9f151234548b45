/*
 * Sets NavigationActivity.updateShown back to false whenever the dialog this listener is attached
 * to is dismissed, whatever closed it.
 */
package app.listener;

import android.content.DialogInterface;

import com.jalvolin.xsh.activity.NavigationActivity;

public final  class DownloadDismissListener implements DialogInterface.OnDismissListener {

    private final NavigationActivity activity;

    public DownloadDismissListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.updateShown = false;
    }
}
