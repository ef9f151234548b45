/*
 * Runnable bound to one NewsDetailActivity. Running it more than once is harmless, and a label
 * that is INVISIBLE rather than VISIBLE is left as it is.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;

/** Hides the page number label if it is visible. */
public final class NewsDetailHidePageRunnable implements Runnable {
    public final NewsDetailActivity activity;

    public NewsDetailHidePageRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.page_tv.getVisibility() == View.VISIBLE) {
            activity.page_tv.setVisibility(View.GONE);
        }
    }
}
