/*
 * Stores the returned account bean in the ConversationActivity and in MFApplication's static
 * accountInfo. It also copies sex and balance into MFApplication statics when they are non-empty.
 * A null response leaves all of these untouched.
 */
package app.chat.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class UserInfoResponseListener implements OnResponseListener {
    public final ConversationActivity activity;

    public UserInfoResponseListener(ConversationActivity activity) {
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
            if (!TextUtils.isEmpty(bean.getSex())) {
                // The sex string is parsed into MFApplication.unreadCount, which
                // SendContactResponseListener reads. "1" gives 1, and a non-numeric value throws
                // NumberFormatException.
                MFApplication.unreadCount = Integer.parseInt(bean.getSex());
            }
            if (!TextUtils.isEmpty(bean.getBalance())) {
                MFApplication.balance = bean.getBalance();
            }
            MFApplication.accountInfo = bean;
        }
    }
}
