/*
 * Forwards the account info reply for a topic center user to the activity's checkUnlock, with the
 * stored opposite id, the activity's rounded corner transform and false as the last flag; a null
 * reply is ignored.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 *声明一个回调，用于处理请求指定用户信息的接口的回调结果
 * @ref TopicCenterActivity
 */
public final class TopicUnlockCallback implements OnResponseListener {
    public final TopicCenterActivity activity;
    public final String oppositeId;

    public TopicUnlockCallback(TopicCenterActivity activity, String oppositeId) {
        this.activity = activity;
        this.oppositeId = oppositeId;
    }

    @Override
    public final void onSuccess(Object result) {
        AccountInfoBean bean = (AccountInfoBean) result;
        if (bean != null) {
            activity.checkUnlock(oppositeId, bean.getUnlocked(), bean.getAvatar(), bean.getUnlockPrice(), bean.getTimes(),
                    activity.roundedCornersTransform, bean.getNickName(), false);
        }
    }
}
