package com.jalvolin.xsh.activity.news;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ReportActivity;

/**
 * Click handler for homePopup entries. Every branch reads activity.newsBean, which must hold the
 * selected item.
 */
public class NewsPageActivity$2 implements View.OnClickListener {
    public final NewsPageActivity activity;
    public final int position;

    public NewsPageActivity$2(NewsPageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_tv:
                ReportActivity.start(activity.mContext, activity.newsBean.getOppositeId(), true );
                // Only the report branch dismisses the popup here.
                activity.homePopup.dismiss();
                break;

            case R.id.doBlack_tv:
                activity.blockUser(activity.newsBean.getOppositeId());
                break;

            case R.id.del_news_tv:
                NewsPageActivity.deleteNews(activity, activity.newsBean.getNewsId(), position);
                break;
        }
    }
}
