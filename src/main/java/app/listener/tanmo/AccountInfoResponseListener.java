/*
 * Handles the account-info response for MeetHomeFragment. A non-null AccountInfoBean hides the
 * no-network view, copies sex and balance into MFApplication and the fragment, and stores the bean
 * as MFApplication.accountInfo. It then has the activity build pages on the UI thread and
 * refreshes the user in the RongIM user-info cache. A null result changes nothing.
 */
package app.listener.tanmo;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.fragment.tanmo.MeetHomeFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public final class AccountInfoResponseListener implements OnResponseListener {
    public final MeetHomeFragment fragment;

    public AccountInfoResponseListener(MeetHomeFragment f) {
        fragment = f;
    }
    /**
     * 重写onSuccess, 接收账户信息响应回来的值
     * @param obj AccountInfo
     */
    @Override
    public void onSuccess(Object obj) {
        AccountInfoBean o = (AccountInfoBean) obj;
        MeetHomeFragment f = fragment;
        if (o != null) {
            if (f.view_no_network != null)
                f.view_no_network.setVisibility(View.GONE);
            // getSex must be a decimal integer string here, because it is parsed three times with
            // Integer.parseInt. An empty or null value skips all three writes and keeps the old
            // values.
            if (!TextUtils.isEmpty(o.getSex())) {
                MFApplication.unreadCount = Integer.parseInt(o.getSex());
                SPUtils.putDefault("user_sex", Integer.parseInt(o.getSex()));
                f.pageType = Integer.parseInt(o.getSex());
            }
            if (!TextUtils.isEmpty(o.getBalance())) {
                MFApplication.balance = o.getBalance();
            }
            MFApplication.accountInfo = o;
            Activity activity = f.getActivity();
            // This runs after pageType and accountInfo are set. When the fragment is detached,
            // getActivity returns null and no pages are built.
            if (activity != null)
                activity.runOnUiThread(new MeetHomeFragment.BuildPagesRunnable(f));

            //设置融云用户信息
            UserInfo info = new UserInfo(o.getUserId(), o.getNickName(), Uri.parse(o.getAvatar()));
            RongUserInfoManager.getInstance().refreshUserInfoCache(info);
        }
    }
}
