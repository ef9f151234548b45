/*
 * Topic list click handler. The tapped adapter item is stored as ReleaseActivity.topicTag and
 * shown in topic_tv with a leading "#", so "travel" appears as "#travel".
 */
package app.news.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.ReleaseActivity;

public final class ReleaseTopicClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ReleaseActivity activity;

    public ReleaseTopicClickListener(ReleaseActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String topic = activity.topicTag = (String) adapter.getItem(position);
        activity.topic_tv.setText("#" + topic);
    }
}
