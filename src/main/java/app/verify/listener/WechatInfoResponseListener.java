/*
 * Fills WxVerifyActivity's verification screen from the fetched info and keeps that info in
 * wechatInfo. The verify status string picks the icon, the label and the verifyStatus value.
 * Whether an id is saved then decides if the input is locked behind a change button or left
 * editable with a text watcher. A non-empty code loads a bundled QR drawable into qrBitmap, which
 * SaveImagePermissionConsumer writes to a file.
 */
package app.verify.listener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.verify.WxVerifyActivity;
import com.jalvolin.xsh.bean.wechatInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class WechatInfoResponseListener implements OnResponseListener<wechatInfoBean> {
    public final WxVerifyActivity activity;


    public WechatInfoResponseListener(WxVerifyActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(wechatInfoBean result) {

        if (result != null) {
            // This is stored first because the later branches read the same data back through
            // activity.wechatInfo.
            activity.wechatInfo = result;
            if (!TextUtils.isEmpty(result.getWechatVerify()) && result.getWechatVerify().equals("2")) {//已认证
                activity.wx_verify_iv.setImageResource(R.drawable.ic_chg39);
                activity.wx_verify_tv.setText("已认证");
                activity.verifyStatus = 2;
            }else if (!TextUtils.isEmpty(activity.wechatInfo.getWechatVerify()) && activity.wechatInfo.getWechatVerify().equals("1")) {//认证中
                activity.wx_verify_iv.setImageResource(R.drawable.ic_chg40);
                activity.wx_verify_tv.setText("认证中");
                activity.verifyStatus = 1;
            }else if (!TextUtils.isEmpty(activity.wechatInfo.getWechatVerify()) && activity.wechatInfo.getWechatVerify().equals("-1")) {//认证未通过
                activity.wx_verify_iv.setImageResource(R.drawable.ic_chg41);
                activity.wx_verify_tv.setText("你的微信认证未通过，请修改后再试");
                activity.verifyStatus = 0;
            }else{
                activity.wx_verify_iv.setImageResource(R.drawable.ic_chg41);
                activity.wx_verify_tv.setText("未认证");
                activity.wx_verify_tv.setTextColor(Color.parseColor("#333333"));
                activity.verifyStatus = 0;
            }
            if (!TextUtils.isEmpty(activity.wechatInfo.getWechatId())) {
                activity.wx_ed.setText(activity.wechatInfo.getWechatId());
                activity.message_tv.setText(activity.wechatInfo.getMessage());
                activity.originalWechatId = activity.wechatInfo.getWechatId();
                activity.wx_ed.setEnabled(false);
                activity.sure_tv.setText("更改");
                activity.sure_tv.setVisibility(View.VISIBLE);
            } else {
                activity.wx_ed.setHint("未填写微信号");
                activity.wx_ed.setEnabled(true);
                activity.sure_tv.setVisibility(View.GONE);
                activity.message_tv.setText("未填写微信号");
                // The watcher is attached only while no id is saved; in that case the message text
                // is a fixed placeholder.
                activity.wx_ed.addTextChangedListener(new WxVerifyActivity.WechatIdTextWatcher(activity));
            }
            if (!TextUtils.isEmpty(activity.wechatInfo.getCode())) {
                // The bitmap comes from a bundled drawable, not from the code value; the code only
                // decides whether qrBitmap is set.
                activity.qrBitmap = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.wx_chaguang_code_icon)).getBitmap();
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
