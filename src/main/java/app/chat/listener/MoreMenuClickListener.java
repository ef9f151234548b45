/*
 * Handles the two entries of the conversation page's more-menu popup by view id. The block entry
 * posts a block request for the chat partner, and the report entry opens the report page for that
 * partner. Clicks on any other view in the popup are ignored.
 */
package app.chat.listener;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.http.ProgressObserver;

import java.util.HashMap;

/**
 * 对话页更多菜单点击：拉黑或举报。
 */
public final class MoreMenuClickListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ConversationActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        ConversationActivity activity = this.activity;
        int id = view.getId();
        if (id != R.id.doBlack_tv) {
            if (id == R.id.report_tv) {
                ReportActivity.start(activity.context, activity.targetId, true);
                // The menu is dismissed only after opening the report page. The block branch does
                // not dismiss it here; DismissPopupResponseListener receives the result.
                activity.homePopWin.dismiss();
            }
        } else {
            // The request body carries only the partner id, under the key oppositeId, taken from
            // the activity's targetId.
            HashMap<String, String> map = new HashMap<>();
            map.put("oppositeId", activity.targetId);
            // The reply goes through ProgressObserver to a DismissPopupResponseListener built with
            // this activity, which handles the popup for the block path.
            activity.apiService.doBlack(map,
                    new ProgressObserver<>(new DismissPopupResponseListener(activity), activity.context, false));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public MoreMenuClickListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }
}
