/*
 * Adapts an RxJava request to the app's response listener and drives the loading dialog through
 * ProgressDialogHandler messages. The dialog is requested in onSubscribe and dismissed on
 * completion or error. Cancelling the dialog comes back through onCancel, which disposes the
 * subscription. Failures never reach the listener; they end as a toast or stack trace plus an
 * EventBus event.
 */
package com.jalvolin.xsh.http;

import android.content.Context;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.view.toast.Toaster;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a request's answer to its listener, with an optional loading dialog. A failed request
 * shows its message and posts "api_error" (the backend refused) or "net_error" (no answer).
 */
public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    public final OnResponseListener<T> listener;
    public final OnFailListener failListener;
    public final Context context;
    public final boolean showProgress;
    /**
     * Created only when showProgress is true; otherwise null, which every dialog step checks for.
     */
    public ProgressDialogHandler dialogHandler;
    /**
     * Kept from onSubscribe so onCancel can stop the request.
     */
    public Disposable disposable;

    public ProgressObserver(OnResponseListener<T> listener, Context context, boolean showProgress) {
        this(listener, null, context, showProgress);
    }

    public ProgressObserver(OnResponseListener<T> listener, OnFailListener failListener, Context context, boolean showProgress) {
        this.listener = listener;
        this.failListener = failListener;
        this.context = context;
        this.showProgress = showProgress;
        if (showProgress) {
            dialogHandler = new ProgressDialogHandler(context, this);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (dialogHandler != null) {
            // Sent as a message, so the dialog appears on the main thread even when the
            // subscription starts on another thread.
            dialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up while onNext runs; onComplete dismisses it after the listener has
        // run.
        if (listener != null) {
            listener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        if (e instanceof ApiException) {
            // The ApiException's message is shown to the user as it is.
            Toaster.show(context, e.getMessage());
            EventBus.getDefault().post(new EventMessage<>("api_error"));
        } else {
            e.printStackTrace();
            EventBus.getDefault().post(new EventMessage<>("net_error"));
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onCancel() {
        // Disposing stops the request; the isDisposed check makes a second cancel a no-op.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void dismissProgress() {
        if (dialogHandler != null) {
            dialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }
}
