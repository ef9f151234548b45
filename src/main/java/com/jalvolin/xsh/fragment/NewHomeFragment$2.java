package com.jalvolin.xsh.fragment;

import app.text.AppHelper;

import com.jalvolin.xsh.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog callback. Cancelling posts a "heart_beat" event on the default bus.
 */
public class NewHomeFragment$2 implements DialogUtils.onSureCancelClick {

    @Override
    public void onCancel() {
        AppHelper.postEventMessage("heart_beat", EventBus.getDefault());
    }

    @Override
    public void onSure() {
        throw null;
    }
}
