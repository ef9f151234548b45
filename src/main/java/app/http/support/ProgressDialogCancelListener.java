/*
 * Passes a cancel of the progress dialog on to the handler's cancelListener. That listener must be
 * set, because it is called without a null check.
 */
package app.http.support;

import android.content.DialogInterface;

import com.jalvolin.xsh.http.ProgressDialogHandler;

public final class ProgressDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ProgressDialogHandler handler;

    public ProgressDialogCancelListener(ProgressDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        handler.cancelListener.onCancel();
    }
}
