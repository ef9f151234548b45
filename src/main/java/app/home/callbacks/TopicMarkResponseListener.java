/*
 * Handles the server reply to a mark or unmark request from TopicCenterActivity. On success it
 * flips the selected item's marked flag between "1" and "0" and sets the background image's
 * selected state to match. It then updates both the title text and the item's mark number through
 * AppHelper. On failure it shows the server's message.
 */
package app.home.callbacks;

import app.text.AppHelper;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

public final class TopicMarkResponseListener implements OnResponseListener {
    public final  TopicCenterActivity activity;

    public TopicMarkResponseListener(TopicCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        TopicCenterActivity me = activity;
        ResponseBean mark = (ResponseBean) o;
        if (mark.isSuccess()) {
            // The current flag picks the direction. "1" means the item was marked, so the
            // Difference/Diff helpers are used; any other value uses the Sum helpers. Each helper
            // is given an amount of 1 and the activity's totalCount.
            if (me.selectedItem.getMarked().equals("1")) {
                me.selectedItem.setMarked("0");
                me.backgroundIv.setSelected(false);
                AppHelper.setTextDifference(me.totalCount, 1, new StringBuilder(), "", me.titleTv);
                AppHelper.setMarkNumDiff(me.totalCount, 1, new StringBuilder(), "", me.selectedItem);
            } else {
                me.selectedItem.setMarked("1");
                me.backgroundIv.setSelected(true);
                AppHelper.setTextSum(me.totalCount, 1, new StringBuilder(), "", me.titleTv);
                AppHelper.setMarkNumSum(me.totalCount, 1, new StringBuilder(), "", me.selectedItem);
            }
        } else {
            me.showToast(mark.msg);
        }
        // Re-enables header clicks in both the success and the failure case.
        me.headerLl.setClickable(true);
    }
}
