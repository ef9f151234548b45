package com.jalvolin.xsh.activity.message;

import app.chat.listener.ReportApplyResponseListener;

import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.DialogUtils;

import java.util.HashMap;

/**
 * Confirm handler that sends reportApply with no fields of its own and a progress observer created
 * with true. The answer goes to ReportApplyResponseListener.
 */
public class ConversationActivity$3 implements DialogUtils.onSureClick {
    public final ConversationActivity activity;

    public ConversationActivity$3(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        HashMap<String, String> params = new HashMap<>();
        RequestFactory requestFactory = this.activity.requestFactory;
        ProgressObserver observer = new ProgressObserver<>(new ReportApplyResponseListener(this.activity), this.activity.activity, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().applyQuality(requestFactory.createRequestBody(params)), observer);
    }
}
