/*
 * Fills the comment list of NewsDetailActivity from one page of comments, using activity.page to
 * choose between replacing and appending. Page 1 clears activity.items first, and later pages add
 * to the end. The whole list is then handed back to the MultiTypeAdapter that NewsDetailCallback
 * built. On page 1 an empty or missing list shows the empty view; on later pages it leaves the
 * screen as it was.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.CommentData;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class CommentListCallback implements OnResponseListener {

    public final NewsDetailActivity activity;

    public CommentListCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        CommentData commentData = (CommentData) response;
        if (commentData != null) {
            if (commentData.getList() != null) {
                // The empty view is hidden as soon as a list object arrives, even an empty one;
                // the page-1 branch below shows it again when nothing came back.
                activity.cl_empty.setVisibility(View.GONE);
                activity.replyList = commentData.getList();
                if (activity.replyList != null && activity.replyList.size() > 0) {
                    if (activity.page == 1) {
                        if (activity.items != null) {
                            activity.items.clear();
                        }
                    }
                    for (ReplyListBean replyListBean : activity.replyList) {
                        activity.items.add(replyListBean);
                    }
                    activity.adapter.setItems(activity.items);
                    // The counts keep the server total set by NewsDetailCallback, unless the
                    // loaded items outnumber it after a new comment.
                    int count = Math.max(activity.items.size(), Integer.parseInt(activity.detailData.getComment()));
                    // For example, 12 loaded items against a server total of 10 show 12 in both
                    // views, while 5 loaded against 10 show 10.
                    activity.tv_comment_count.setText("全部评论(" + count + ")");
                    activity.tv_comment_num.setText(count + "");
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if (activity.page == 1) {
                        activity.cl_empty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (activity.page == 1) {
                    activity.cl_empty.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
