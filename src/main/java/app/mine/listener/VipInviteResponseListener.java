/*
 * Fills the VIP invite page from a MembersBean. Two counters get the count and the income, each
 * followed by a fixed suffix, and the invite list adapter gets the returned list. A null bean
 * shows the app_error toast instead.
 */
package app.mine.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.VipInviteActivity;
import com.jalvolin.xsh.bean.MembersBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * VIP 邀请页数据回调。
 */
public final class VipInviteResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final VipInviteActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        VipInviteActivity activity = this.activity;
        MembersBean bean = (MembersBean) response;
        if (bean != null) {
            // Values are concatenated as they are, so a count of 5 shows as "5" followed by the
            // suffix.
            activity.vip_invite_num1_tv.setText(bean.getCount() + "\u4eba");
            activity.vip_invite_num2_tv.setText(bean.getIncome() + "\u6761");
            // An empty or null list keeps the adapter's current items instead of clearing them.
            if (bean.getList() != null && bean.getList().size() > 0) {
                activity.inviteAdapter.setNewData(bean.getList());
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public VipInviteResponseListener(VipInviteActivity activity) {
        super();
        this.activity = activity;
    }
}
