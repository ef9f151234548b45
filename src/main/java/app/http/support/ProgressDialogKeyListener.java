/*
 * Key listener for the progress dialog. The back key cancels the dialog and, if the handler's
 * context reference still returns an Activity, finishes that Activity; the key is then reported as
 * consumed. Any other key returns false, so the dialog's default key handling still runs.
 */
package app.http.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalvolin.xsh.http.ProgressDialogHandler;

public final class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {

    public final ProgressDialogHandler handler;

    public ProgressDialogKeyListener(ProgressDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean b;
        ProgressDialogHandler me = handler;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            me.dialog.cancel();
            if (me.contextRef.get() instanceof Activity) {
                ((Activity) me.contextRef.get()).finish();
            }
            b = true;
        } else {
            b = false;
        }
        return b;
    }
}
