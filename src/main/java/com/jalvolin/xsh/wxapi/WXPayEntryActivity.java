/*
 * Receives WeChat payment results and passes them to the listener held by the WeiXinPay singleton.
 * onCreate and onNewIntent hand the incoming intent to that singleton's api, which calls back into
 * onReq or onResp. If no instance exists at creation, the activity just finishes. onResp reports
 * success, error or cancel through JPay.JPayListener, clears the listener and closes the activity.
 */
package com.jalvolin.xsh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvolin.xsh.jpay.JPay;
import com.jalvolin.xsh.jpay.wxpay.WeiXinPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeiXinPay weiXinPay = WeiXinPay.getInstance(this);
        if (weiXinPay != null) {
            weiXinPay.api.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the existing activity
        // receives a new intent.
        setIntent(intent);
        WeiXinPay weiXinPay = WeiXinPay.getInstance(this);
        if (weiXinPay != null) {
            weiXinPay.api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXinPay weiXinPay = WeiXinPay.getInstance(this);
            if (weiXinPay != null) {
                int errCode = baseResp.errCode;
                String errStr = baseResp.errStr;
                JPay.JPayListener payListener = weiXinPay.payListener;
                if (payListener != null) {
                    // A code other than 0, -1 or -2 reaches no listener method, yet the listener
                    // is still cleared below.
                    if (errCode == 0) {
                        payListener.onSuccess();
                    } else if (errCode == -1) {
                        // A failure reaches onError with code 3 and the SDK's error string.
                        payListener.onError(3, errStr);
                    } else if (errCode == -2) {
                        payListener.onCancel();
                    }
                    // the listener is notified only once per payment
                    weiXinPay.payListener = null;
                }
                // finish runs whenever a WeiXinPay instance exists, even if no listener was set;
                // with no instance, onResp leaves the activity open.
                finish();
            }
        }
    }
}
