/*
 * Holds one payment's activity and listener, and turns a result map posted to handler into exactly
 * one listener call on the main looper.
 */
package com.jalvolin.xsh.jpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvolin.xsh.jpay.JPay;

import java.util.Map;

/**
 * Shared holder for the Alipay payment. AlipayQueryTask runs PayTask off the main thread and posts
 * the parsed result (resultStatus, memo, result) to handler, which reports it to payListener on
 * the main thread: "9000" paid, "6001" cancelled by the user, anything else an error.
 */
public class Alipay {
    /**
     * A static slot for the current payment; the constructor does not set it.
     */
    public static Alipay instance;

    public Activity activity;
    public JPay.JPayListener payListener;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            // A result that arrives with no listener is dropped without any callback.
            if (payListener == null) {
                return;
            }
            String status = result == null ? null : result.get("resultStatus");
            if ("9000".equals(status)) {
                payListener.onSuccess();
            } else if ("6001".equals(status)) {
                payListener.onCancel();
            } else {
                // "8000"/"6004": the result is not known yet; "4000", "6002" and others: failed.
                String memo = result == null ? null : result.get("memo");
                // A missing or non-numeric status is reported as code 0, and an empty or missing
                // memo becomes the fixed failure text. Example: status "4000" with no memo gives
                // onError(4000, "支付失败").
                payListener.onError(status == null || !status.matches("\\d+") ? 0 : Integer.parseInt(status),
                        memo == null || memo.isEmpty() ? "支付失败" : memo);
            }
        }
    };

    public Alipay(Activity activity) {
        this.activity = activity;
    }
}
