/*
 * Takes show and dismiss messages for one request's loading dialog and runs them on the main
 * thread. It creates the dialog on the first show and drops it after dismissal. The request's
 * observer sends the messages, and cancel and key events on the dialog go to listener classes that
 * receive this handler.
 */
package com.jalvolin.xsh.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.http.support.ProgressDialogCancelListener;
import app.http.support.ProgressDialogKeyListener;

import com.jalvolin.xsh.popupWindow.TipsLoadingDialog;

import java.lang.ref.WeakReference;

/**
 * Shows and dismisses the loading dialog of a request on the main thread.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    public Dialog dialog;
    /**
     * Held weakly so a pending request does not keep a closed activity alive; if the context has
     * been collected, no dialog is shown.
     */
    public final WeakReference<Context> contextRef;
    public final ProgressCancelListener cancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener cancelListener) {
        // Bound to the main looper, so messages sent from any thread handle the dialog on the UI
        // thread.
        super(Looper.getMainLooper());
        this.contextRef = new WeakReference<>(context);
        this.cancelListener = cancelListener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SHOW_PROGRESS_DIALOG) {
            Context context = contextRef.get();
            // Builds the dialog only on the first show; repeated show messages reuse it.
            if (dialog == null && context != null) {
                dialog = new TipsLoadingDialog(context);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new ProgressDialogCancelListener(this));
                dialog.setOnKeyListener(new ProgressDialogKeyListener(this));
            }
            if (dialog != null && !dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (RuntimeException e) {
                    dialog = null;
                }
            }
        } else if (msg.what == DISMISS_PROGRESS_DIALOG && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared so the next show creates a fresh dialog instead of reusing the dismissed
            // one.
            dialog = null;
        }
    }
}
