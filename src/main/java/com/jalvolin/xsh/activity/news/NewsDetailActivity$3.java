package com.jalvolin.xsh.activity.news;

import android.text.TextUtils;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.NewReplySendUtil;

/**
 * Send action of the reply bar.
 */
public class NewsDetailActivity$3 implements NewReplySendUtil.NewReplySendInf {
    public final NewsDetailActivity activity;

    public NewsDetailActivity$3(NewsDetailActivity _newsDetailActivity) {
        activity = _newsDetailActivity;
    }

    @Override
    public void onSend() {
        // freeTimes is parsed before the content is checked, so detailData must be loaded. A value
        // that is not numeric throws.
        int freeTimes = Integer.parseInt(activity.detailData.getFreeTimes());
        // With cityId "0" and no free times left, logout2 is called and nothing is sent.
        if (MFApplication.cityId.equals("0") && freeTimes <= 0) {
            activity.logout2();
            return;
        }
        String content = activity.replySendUtil.getContent();
        if (!TextUtils.isEmpty(content)) {
            // replyType 1 passes "", which sendReply leaves out of the request body.
            if (activity.replyType == 1) {
                NewsDetailActivity.sendReply(activity, "", content);
            } else {
                NewsDetailActivity.sendReply(activity, activity.replyTargetId, content);
            }

            // The input is cleared only when something was sent.
            activity.replySendUtil.clearInput(activity.replySendUtil.editText);
        }
    }

}
