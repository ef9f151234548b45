/*
 * After a successful id submission, shows a confirmation toast, clears the cached account info on
 * MFApplication and reloads the verification info so the screen reflects the new status.
 */
package app.verify.listener;

import com.jalvolin.xsh.activity.verify.WxVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class WechatSubmitResponseListener implements OnResponseListener<ResponseBean> {
    public final WxVerifyActivity activity;


    public WechatSubmitResponseListener(WxVerifyActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(ResponseBean result) {

        // A response whose isSuccess is false is ignored without a message.
        if (result.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "提交成功");
            //清空用户信息缓存
            MFApplication.accountInfo = null;
            activity.loadWechatInfo();
        }
    }
}
