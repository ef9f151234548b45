/*
 * Starts a WeChat or Alipay payment from a data string and reports setup failures to a
 * JPayListener. A process-wide JPay instance holds the current Activity. pay uses that Activity to
 * seed the WeiXinPay or Alipay singleton and stores the listener on it. It then either sends a
 * WeChat PayReq built from JSON or runs an AlipayQueryTask on a new thread. In this class,
 * listener calls come only from failed checks before the hand-off.
 */
package com.jalvolin.xsh.jpay;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.pay.task.AlipayQueryTask;

import com.jalvolin.xsh.jpay.alipay.Alipay;
import com.jalvolin.xsh.jpay.wxpay.WeiXinPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPay {
    public Activity activity;

    public enum PayMode {
        /**
         * 微信支付
         **/
        WXPAY,
        /**
         * 支付宝支付
         **/
        ALIPAY
    }

    public static JPay instance;

    /**
     * 初始化JPay
     *
     * @return JPay实例
     */
    public static JPay getInstance(Activity activity) {
        // The latest Activity passed is kept, replacing the one the instance held before.
        if (instance == null) {
            // Re-checked inside the lock so two threads that both saw null build only one JPay.
            synchronized (JPay.class) {
                if (instance == null) {
                    instance = new JPay(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }

    public JPay(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * 支付功能
     *
     * @param mode 支付方式
     * @param data 支付所需要的参数
     */
    public void pay(PayMode mode, String data, JPayListener listener) {
        // A null mode throws a NullPointerException here, before any listener callback.
        if (mode.name().equalsIgnoreCase(PayMode.WXPAY.name())) {
            if (data != null) {
                JSONObject object = null;
                try {
                    object = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON ends with code 2, the same code the WeChat path uses for
                    // missing fields and for null data.
                    listener.onError(2, "参数异常");
                    return;
                }
                // Six keys must be present and non-empty. optString returns an empty string for a
                // missing key, so absent and blank values both fail with code 2.
                if (TextUtils.isEmpty(object.optString("appId")) || TextUtils.isEmpty(object.optString("partnerId"))
                        || TextUtils.isEmpty(object.optString("prepayId")) || TextUtils.isEmpty(object.optString("nonceStr"))
                        || TextUtils.isEmpty(object.optString("timeStamp")) || TextUtils.isEmpty(object.optString("sign"))) {
                    listener.onError(2, "参数异常");
                    return;
                }

                String appID = object.optString("appId");
                String partnerID = object.optString("partnerId");
                String prepayID = object.optString("prepayId");
                String nonceStr = object.optString("nonceStr");
                String timeStamp = object.optString("timeStamp");
                String signstr = object.optString("sign");

                if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(partnerID) || TextUtils.isEmpty(prepayID) || TextUtils.isEmpty(nonceStr)
                        || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(signstr)) {
                    listener.onError(2, "参数异常");
                    return;
                }

                // The shared WeiXinPay keeps the context it was first created with; an activity
                // passed here later does not replace it. That first context is the one used to
                // create the API and to scan packages.
                WeiXinPay weiXinPay = WeiXinPay.getInstance(activity);
                weiXinPay.payListener = listener;
                // A new IWXAPI is created and registered with this order's appId on every call, so
                // the singleton holds the API for the latest payment.
                weiXinPay.api = WXAPIFactory.createWXAPI(weiXinPay.context, null);
                weiXinPay.api.registerApp(appID);

                // 检查微信是否已安装且版本支持支付
                boolean isInstallWX = false;
                // Scans installed packages for the WeChat package name. This scan and the two SDK
                // checks below must all pass before a request is sent.
                List<PackageInfo> pinfo = weiXinPay.context.getPackageManager().getInstalledPackages(0);
                if (pinfo != null) {
                    for (PackageInfo packageInfo : pinfo) {
                        if (packageInfo.packageName.equals("com.tencent.mm")) {
                            isInstallWX = true;
                            break;
                        }
                    }
                }

                // If any of the three checks fails, code 1 is reported and nothing is sent; this
                // includes an SDK-reported API level below the fixed threshold.
                if (!(isInstallWX && weiXinPay.api.isWXAppInstalled() && weiXinPay.api.getWXAppSupportAPI() >= 570425345)) {
                    listener.onError(1, "未安装微信或者微信版本过低");
                    return;
                }

                PayReq req = new PayReq();

                req.appId = appID;            // 商户应用标识
                req.partnerId = partnerID;    // 商户号
                req.prepayId = prepayID;        // 预支付订单号
                // The package value is fixed rather than read from data; the other six fields come
                // straight from the validated JSON.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = nonceStr;        // 随机串
                req.timeStamp = timeStamp;    // 时间戳
                req.sign = signstr;            // 签名结果

                // 发起调用
                weiXinPay.api.sendReq(req);
            } else {
                listener.onError(2, "参数异常");
            }
        } else if (mode.name().equalsIgnoreCase(PayMode.ALIPAY.name())) {
            if (data != null) {
                Activity activity = this.activity;
                // Alipay is created once from the current activity. Later calls reuse it with that
                // first activity and only swap the listener.
                if (Alipay.instance == null) {
                    synchronized (Alipay.class) {
                        if (Alipay.instance == null) {
                            Alipay.instance = new Alipay(activity);
                        }
                    }
                }
                Alipay alipay = Alipay.instance;
                alipay.payListener = listener;
                AlipayQueryTask task = new AlipayQueryTask(alipay, data);
                // The task runs on a new thread for each call, so pay returns without waiting for
                // it.
                Thread thread = new Thread(task);
                thread.start();
            } else {
                // Null Alipay data reports code 7, unlike the WeChat path's code 2.
                listener.onError(7, "参数异常");
            }

        }
    }

    /**
     * Within this class only onError is called: 1 when WeChat is missing or too old, 2 for bad
     * WeChat data, 7 for null Alipay data.
     */
    public interface JPayListener {
        /**
         * 支付成功后的回调
         */
        public abstract void onSuccess();

        /**
         * 支付失败后的回调
         */
        public abstract void onError(int error_code, String message);

        /**
         * 支付取消后的回调
         */
        public abstract void onCancel();
    }
}
