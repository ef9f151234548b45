/*
 * Stores the account bean from a response into the ConversationActivity and copies its mobile,
 * wechat ID and QQ into the activity's contactValue, remark and note fields. A null response
 * leaves all four fields as they were, and a response of another type makes the cast throw.
 */
package app.chat.listener;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class AccountInfoResponseListener implements OnResponseListener {
    public final ConversationActivity activity;

    public AccountInfoResponseListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * 成功时调用
     *
     * @param object 服务器返回的结果
     */
    @Override
    public void onSuccess(Object object) {
        ConversationActivity activity = this.activity;
        final AccountInfoBean bean = (AccountInfoBean) object;
        if (bean != null) {
            activity.accountInfo = bean;
            activity.contactValue = bean.getMobile();
            // remark and note are read back through activity.accountInfo, which was just set to
            // bean, so all four values come from the same response.
            activity.remark = activity.accountInfo.getWechatId();
            activity.note = activity.accountInfo.getQq();
        }
    }
}
