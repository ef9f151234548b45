/*
 * Loads the next topic center page when the adapter requests more. pageIndex is incremented first,
 * then loadTopicNews(false) runs with the new page number.
 */
package app.home.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.home.TopicCenterActivity;

public final class TopicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final TopicCenterActivity activity;

    public TopicLoadMoreListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        TopicCenterActivity activity = this.activity;
        activity.pageIndex++;
        activity.loadTopicNews(false);
    }
}
