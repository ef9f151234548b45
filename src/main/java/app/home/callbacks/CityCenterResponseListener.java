/*
 * Fills the city center screen from one page of news. CityLoadMoreListener increments
 * activity.pageNumber and the load result arrives here: page 1 redraws the list and the header,
 * and any later page is appended to the adapter. The activity's listItems, adapter and header
 * views are shared state that is written directly.
 */
package app.home.callbacks;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;

public final class CityCenterResponseListener implements OnResponseListener {
    public final CityCenterActivity activity;

    public CityCenterResponseListener(CityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        CityCenterActivity activity = this.activity;
        NewsIndexBean result = (NewsIndexBean) response;
        if (result != null) {
            // Page 1 is a full reload. A non-empty result replaces listItems; an empty one keeps
            // the old items, which setNewData then shows again.
            if (activity.pageNumber == 1) {
                if (!(result.getList() == null || result.getList().size() == 0)) {
                    activity.listItems.clear();
                    activity.listItems.addAll(result.getList());
                }
                activity.adapter.setNewData(activity.listItems);

                if (!TextUtils.isEmpty(result.getTopicImage())) {
                    Glide.with(activity.activity).load(result.getTopicImage()).into(activity.topicImage_iv);
                }

                activity.topicInfo_tv.setText(result.getTopicInfo());
                activity.topicNum_tv.setText(result.getTopicNum() + "人正在参与");

                if (MFApplication.accountInfo != null
                        && !TextUtils.isEmpty(MFApplication.accountInfo.getAvatar())) {
                    Glide.with(activity.activity)
                            .load(MFApplication.accountInfo.getAvatar())
                            .apply(RequestOptions.circleCropTransform())
                            .into(activity.avatar_iv);
                }
            } else {
                // Later pages first end the loading footer. They then either append the items or,
                // when the page is empty, mark paging as finished so no more load-more requests
                // arrive.
                activity.adapter.loadMoreComplete();
                if (result.getList() != null && result.getList().size() != 0) {
                    activity.adapter.addData(result.getList());
                } else {
                    activity.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // A null result shows the generic app_error string instead of touching the list.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
