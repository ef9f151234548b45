/*
 * Handles the server reply to deleting the topic item at a fixed position in TopicCenterActivity.
 * On success it shows a toast, removes the item from topicNewsList and notifies topicAdapter; on
 * failure it shows the server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class DeleteTopicResponseListener implements OnResponseListener {
    public final TopicCenterActivity activity;
    public final int position;

    public DeleteTopicResponseListener(TopicCenterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object info) {
        ResponseBean bean = (ResponseBean) info;
        if (bean.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "\u5220\u9664\u6210\u529f");
            // The list shrinks before notifyItemRemoved, so the adapter sees the new size.
            activity.topicNewsList.remove(position);
            activity.topicAdapter.notifyItemRemoved(position);
            // The items after the removed one move up by one, so they are rebound. Example:
            // removing index 2 of 6 leaves 5 items and rebinds 3 items starting at index 2.
            // Removing the last item skips this step.
            if (position != activity.topicNewsList.size()) {
                activity.topicAdapter.notifyItemRangeChanged(position, activity.topicNewsList.size() - position);
            }
        } else {
            activity.showToast(bean.msg);
        }
    }
}
