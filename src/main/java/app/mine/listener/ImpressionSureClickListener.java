/*
 * Runs when the user confirms a DialogUtils dialog on the impression page. If the activity's
 * infoBean is loaded, it opens the activity's unlock dialog with data from that bean; otherwise
 * the confirmation has no effect.
 */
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
        AccountInfoBean accountInfo = activity.infoBean;
        // The null check uses the local copy, while later arguments read activity.infoBean again.
        // Both refer to the same object as long as nothing reassigns that field during the call.
        if (accountInfo != null) {
            // Price, times, avatar and name come from the current account info. oppositeId and
            // avatarTransform come from the activity.
            activity.showUnlockDialog(activity.oppositeId, accountInfo.getUnlocked(), activity.infoBean.getAvatar(),
                    activity.infoBean.getUnlockPrice(), activity.infoBean.getTimes(), activity.avatarTransform,
                    activity.infoBean.getNickName(), false);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionSureClickListener(ImpressionActivity activity) {
        super();
        this.activity = activity;
    }
}
