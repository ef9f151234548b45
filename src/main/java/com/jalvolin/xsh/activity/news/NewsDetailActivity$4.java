package com.jalvolin.xsh.activity.news;

import android.view.View;

import app.news.callback.NewsDetailDeleteResponseListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.http.ProgressObserver;

import java.util.HashMap;

/**
 * Click handler for the more menu. isAuthor is captured when the menu is built, not read at click
 * time.
 */
public class NewsDetailActivity$4 implements View.OnClickListener {
    public final NewsDetailActivity activity;
    public final boolean isAuthor;


    public NewsDetailActivity$4(NewsDetailActivity _newsDetailActivity, boolean isAuthor) {
        activity = _newsDetailActivity;
        this.isAuthor = isAuthor;
    }

    @Override
    public void onClick(View view) {
        // report_tv deletes the post for its author and opens the report screen for everyone else.
        if (view.getId() == R.id.report_tv) {
            if (isAuthor) {
                HashMap<String, String> map = new HashMap<>();
                map.put("newsId", activity.newsId);
                map.put("type", "del");
                // Delete reuses markNewsInfo with type "del", but with its own response listener.
                activity.requestFactory.markNews(map, new ProgressObserver<>(new NewsDetailDeleteResponseListener(activity), activity.activity, true));
            } else {
                ReportActivity.start(activity.activity, activity.newsId, false);
            }
        }
        // Any click in the window dismisses it. moreWindow is assigned before the window is shown,
        // so it is set here.
        activity.moreWindow.dismiss();
    }
}
