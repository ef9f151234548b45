package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * 印象页确认后弹出解锁。
 */
public final class ImpressionSureClickListener implements DialogUtils.onSureClick {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ImpressionActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSure() {
        ImpressionActivity activity = this.activity;
        AccountInfoBean accountInfo = activity.accountInfo;
        // Without account info no dialog is shown.
        if (accountInfo != null) {
            // Price, times, avatar and name come from the current account info. userId and
            // unlockSource come from the activity.
            activity.showUnlockDialog(activity.userId, accountInfo.getUnlocked(), activity.accountInfo.getAvatar(),
                    activity.accountInfo.getUnlockPrice(), activity.accountInfo.getTimes(), activity.unlockSource,
                    activity.accountInfo.getNickName(), false);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionSureClickListener(ImpressionActivity activity) {
        super();
        this.activity = activity;
    }
}
