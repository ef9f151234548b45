/*
 * Scroll listener that pages NewsDetailActivity's comments by increasing page and calling
 * loadComments() when the view reaches the bottom.
 */
package app.news.callback;

import androidx.core.widget.NestedScrollView;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;

public final class NewsDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NewsDetailActivity activity;

    public NewsDetailScrollListener(NewsDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        // Reached the bottom of the content: load the next page of comments
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // The bottom test is exact: with 2000 px of content in an 800 px view it fires only at
            // scrollY 1200. A null or empty replyList stops paging.
            if (activity.replyList != null && activity.replyList.size() > 0) {
                activity.page++;
                activity.loadComments();
            }
        }
    }
}
