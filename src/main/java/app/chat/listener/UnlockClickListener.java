/*
 * Opens the activity's unlock dialog for the current peer on click. It passes the unlock state,
 * avatar, price and times from activity.imInfo, along with avatarTransformation and the account
 * nickname. Until imInfo has been stored, the click does nothing.
 */
package app.chat.listener;

import android.view.View;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.ImInfoBean;

public final class UnlockClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public UnlockClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ConversationActivity activity = this.activity;
        ImInfoBean imInfo = activity.imInfo;
        if (imInfo != null) {
            // activity.accountInfo must already be set, since its nickname is read here.
            activity.showUnlockDialog(activity.targetId, imInfo.getUnlocked(), activity.imInfo.getAvatar(),
                    activity.imInfo.getUnlockPrice(), activity.imInfo.getTimes(), activity.avatarTransformation,
                    activity.accountInfo.getNickName(), false);
        }
    }
}
