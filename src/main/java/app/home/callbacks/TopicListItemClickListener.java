/*
 * Posts the tapped row's topic on the default EventBus as an EventMessage keyed "normal_topic",
 * then finishes the activity. Its code matches TopicListItemClickCallback exactly. The adapter's
 * items must be strings for the cast to succeed.
 */
package app.home.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.home.TopicListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题列表项点击监听器，当列表项被点击时会执行此监听器，它会发送所选话题并关闭页面
 * @ref TopicListActivity
 */
public final class TopicListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TopicListActivity activity;

    public TopicListItemClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        EventBus.getDefault().post(new EventMessage<>("normal_topic", item));
        activity.finish();
    }
}
