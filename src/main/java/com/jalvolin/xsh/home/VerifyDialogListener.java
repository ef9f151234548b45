/*
 * Handles the two buttons of a verification dialog for HomeActiveFragment: cancel reloads through
 * the fragment's loadData, and confirm opens RealVerifyActivity with MFApplication.unreadCount
 * passed as a string.
 */
package com.jalvolin.xsh.home;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * 实名认证对话框的回调
 */
public class VerifyDialogListener implements DialogUtils.onSureCancelClick{
    public final HomeActiveFragment fragment;

    public VerifyDialogListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.loadData();
    }

    @Override
    public void onSure() {
        RealVerifyActivity.start(fragment.activity, MFApplication.unreadCount + "");
    }
}
