/*
 * Fills TopicCenterActivity from one NewsIndexBean page. When pageIndex is 1, it replaces
 * topicNewsList, loads the topic image both plain and blurred, sets the topic texts and
 * participant count, and shows the signed-in account's avatar. On later pages it appends items to
 * the adapter and updates the load-more state. A null bean shows the app_error string.
 */
package app.home.callbacks;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

public final class TopicInfoResponseListener implements OnResponseListener {
    public final TopicCenterActivity activity;

    public TopicInfoResponseListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object info) {
        NewsIndexBean bean = (NewsIndexBean) info;
        if (bean != null) {
            if (activity.pageIndex == 1) {
                // A null or empty first page leaves the old topicNewsList in place instead of
                // clearing it, and setNewData still runs with that list.
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.topicNewsList.clear();
                    activity.topicNewsList.addAll(bean.getList());
                }
                activity.topicAdapter.setNewData(activity.topicNewsList);
                if (!TextUtils.isEmpty(bean.getTopicImage())) {
                    Glide.with(activity.context).load(bean.getTopicImage()).into(activity.topicImage_iv);
                    // The same image URL is loaded twice: once as it is into topicImage_iv, and
                    // once through blurTransform into iv_background2.
                    Glide.with(activity.context).load(bean.getTopicImage())
                            .apply(RequestOptions.bitmapTransform(activity.blurTransform))
                            .into(activity.iv_background2);
                }
                // topicId takes the value of getTopic, which is also the text shown in both topic
                // views.
                activity.topicId = bean.getTopic();
                activity.topic_tv.setText(bean.getTopic());
                activity.topic_tv2.setText(bean.getTopic());
                activity.topicInfo_tv.setText(bean.getTopicInfo());
                // The count comes before a fixed suffix, so a topic number of 12 shows as "12"
                // followed by that suffix.
                activity.topicNum_tv.setText(bean.getTopicNum() + "\u4eba\u6b63\u5728\u53c2\u4e0e");
                AccountInfoBean accountInfo = MFApplication.accountInfo;
                // The avatar loads only when an account exists and its avatar URL is non-empty; it
                // is then cropped to a circle.
                if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAvatar())) {
                    Glide.with(activity.context).load(MFApplication.accountInfo.getAvatar())
                            .apply(RequestOptions.circleCropTransform())
                            .into(activity.avatar_iv);
                }
            } else {
                // loadMoreComplete runs before the page is checked, so the loading state always
                // clears. An empty or null page then calls loadMoreEnd(false), which ends further
                // loading instead of adding data.
                activity.topicAdapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.topicAdapter.addData(bean.getList());
                } else {
                    activity.topicAdapter.loadMoreEnd(false);
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
