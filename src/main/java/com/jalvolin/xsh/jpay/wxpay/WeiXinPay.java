/*
 * Lazily created holder for the WeChat API, its context and the payment listener; JPay.pay sets
 * api and payListener on it before each WeChat request.
 */
package com.jalvolin.xsh.jpay.wxpay;

import android.content.Context;

import com.jalvolin.xsh.jpay.JPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeiXinPay {

    public Context context;
    public IWXAPI api;
    public JPay.JPayListener payListener;

    public static WeiXinPay instance;

    /**
     * 初始化微信支付
     *
     * @return 微信支付实例
     */
    public static WeiXinPay getInstance(Context context) {

        if (instance == null) {
            synchronized (WeiXinPay.class) {
                // Only the first call's context is kept; contexts passed later are ignored.
                if (instance == null) {
                    instance = new WeiXinPay(context);
                }
            }
        }
        return instance;
    }

    public WeiXinPay(Context context) {
        this.context = context;
    }
}
