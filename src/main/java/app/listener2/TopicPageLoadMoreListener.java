/*
 * Load-more hook for the topic page. It increments the fragment's page counter, then calls
 * loadTopicPage(false) to fetch the next page.
 */
package app.listener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.TopicPageFragment;

public final class TopicPageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    
    public final TopicPageFragment fragment;

    public TopicPageLoadMoreListener(TopicPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        TopicPageFragment context = fragment;
        context.page++;
        context.loadTopicPage(false);
    }
}
