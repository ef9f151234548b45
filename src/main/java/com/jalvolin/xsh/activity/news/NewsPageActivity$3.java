package com.jalvolin.xsh.activity.news;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * Sure logs out. Cancel opens real-name verification with the user's sex as a string, for example
 * 2 becomes "2".
 */
public class NewsPageActivity$3 implements DialogUtils.onSureCancelClick {
    public final NewsPageActivity activity;

    public NewsPageActivity$3(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.logout2();
    }

    @Override
    public void onCancel() {
        RealVerifyActivity.start(activity.mContext, MFApplication.sex + "");
    }
}
