/*
 * Flips the follow button on NewsDetailActivity after the server accepts the request, using
 * activity.isPending as the current state. True means the button shows the followed style, as
 * NewsDetailCallback sets it from the post's followed flag. The label, color and background change
 * only on success; a failure shows the server message and leaves isPending untouched.
 */
package app.news.callback;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class FollowToggleCallback implements OnResponseListener {
    public final NewsDetailActivity activity;

    public FollowToggleCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.isSuccess()) {
            if (activity.isPending) {
                activity.tv_follow.setText("+关注");
                activity.isPending = false;
                activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_one_step_6_bg));
            } else {
                activity.tv_follow.setText("已关注");
                activity.isPending = true;
                activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.color_5e3cee));
                activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_6_5e3cee));
            }
        }else {
            activity.showToast(responseBean.msg);
        }
    }
}
