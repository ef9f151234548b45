/*
 * Lets a subclass handle main-thread messages for an owner it holds only weakly: the constructor
 * binds to the main looper and wraps the owner, and each message is passed on with whatever owner
 * is still reachable.
 */
package com.jalvolin.xsh.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so a pending message does not keep a closed
 * screen alive. The owner passed to onMessageReceived is null once it has been collected.
 */
public abstract class MyHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public MyHandler(T owner) {
        // Bound to the main looper whichever thread builds it, so handleMessage always runs on the
        // UI thread.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        onMessageReceived(msg, owner.get());
    }

    public abstract void onMessageReceived(@NonNull Message msg, T owner);
}
