/*
 * Passes the account info reply for one city center user to the activity's checkUnlock, with the
 * stored opposite id, the activity's image transformation and false as the last flag; a null reply
 * does nothing.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 声明一个回调，用于处理请求指定用户信息的接口的回调结果
 * @ref CityCenterActivity
 */
public final class CityCenterUnlockCallback implements OnResponseListener {
    public final CityCenterActivity activity;
    public final String oppositeId;

    public CityCenterUnlockCallback(CityCenterActivity activity, String oppositeId) {
        this.activity = activity;
        this.oppositeId = oppositeId;
    }

    @Override
    public final void onSuccess(Object result) {
        AccountInfoBean bean = (AccountInfoBean) result;
        if (bean != null) {
            activity.checkUnlock(oppositeId, bean.getUnlocked(), bean.getAvatar(), bean.getUnlockPrice(), bean.getTimes(),
                    activity.transformation, bean.getNickName(), false);
        }
    }
}
