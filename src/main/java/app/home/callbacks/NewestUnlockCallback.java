/*
 * Decides what to do with the account info of a user picked in the newest list. The checks run in
 * order: an unlocked flag of "1" requests the visit with "1"; a shared city id of "0" shows the
 * VIP dialog; a positive times count requests the visit with an empty flag; otherwise the unlock
 * dialog is shown, and confirming it calls onShowFdialog. A null reply does nothing.
 */
package app.home.callbacks;

import android.text.TextUtils;

import com.bumptech.glide.load.MultiTransformation;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * 处理请求指定用户信息的接口结果：已解锁则直接展示，否则按会员状态和剩余次数弹出对应的解锁提示
 * @ref HomeNewestFragment
 */
public final class NewestUnlockCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;
    public final String oppositeId;

    public NewestUnlockCallback(HomeNewestFragment fragment, String oppositeId) {
        this.fragment = fragment;
        this.oppositeId = oppositeId;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseFragment baseFragment = fragment;
        AccountInfoBean bean = (AccountInfoBean) result;
        if (bean != null) {
            String unlocked = bean.getUnlocked();
            String avatar = bean.getAvatar();
            String unlockPrice = bean.getUnlockPrice();
            String times = bean.getTimes();
            MultiTransformation transformation = fragment.imageTransformation;
            String nickName = bean.getNickName();
            if (!TextUtils.isEmpty(unlocked) && unlocked.equals("1")) {
                fragment.requestVisit("1", oppositeId, avatar, nickName, false, transformation);
            } else if (MFApplication.cityId.equals("0")) {
                DialogUtils.showVipDialog(fragment.activity, avatar, unlockPrice,
                        new BaseFragment.UnlockContactListener(fragment, unlockPrice, oppositeId, avatar, nickName, false, transformation));
            } else if (!TextUtils.isEmpty(times) && Integer.parseInt(times) > 0) {
                fragment.requestVisit("", oppositeId, avatar, nickName, false, transformation);
            } else {
                DialogUtils.showUnlockDialog(fragment.activity, avatar, unlockPrice,
                        () -> baseFragment.onShowFdialog(unlockPrice, oppositeId, avatar, nickName, false, transformation));
            }
        }
    }
}
