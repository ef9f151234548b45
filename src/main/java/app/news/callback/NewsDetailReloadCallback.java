/*
 * After a successful request from NewsDetailActivity, reloads the comment list from the start; a
 * failure only shows the server message.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class NewsDetailReloadCallback implements OnResponseListener {

    public final NewsDetailActivity activity;

    public NewsDetailReloadCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.isSuccess()) {
            // Setting page to 1 makes CommentListCallback clear the current items instead of
            // appending to them.
            activity.page = 1;
            activity.loadComments();
        } else {
            activity.showToast(responseBean.msg);
        }
    }
}
