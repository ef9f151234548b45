/*
 * Page-change callback for the detail image indicator. Each selection posts an EventBus
 * "news_change_position" message carrying the new index, so any subscriber can follow the pager,
 * then asks NewsDetailActivity to show that page number.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;

import org.greenrobot.eventbus.EventBus;

public final class NewsDetailPageSelectListener implements InfiniteCirclePageIndicator.IndicatorPageSelect {
    public final NewsDetailActivity activity;

    public NewsDetailPageSelectListener(NewsDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onPageSelected(int i) {
        EventBus.getDefault().post(new EventMessage<>("news_change_position", Integer.valueOf(i)));
        activity.showPageNumber(i);
    }
}
