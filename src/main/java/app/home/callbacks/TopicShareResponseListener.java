/*
 * Handles the share-info reply for TopicCenterActivity. If the reply has a non-empty open url, it
 * opens that page in WebViewActivity with the returned title instead of sharing. Otherwise it
 * builds a SharePouWin around a TopicShareClickListener that holds the share fields, and shows the
 * popup at the bottom of the screen anchored to the recycler view. A null reply only shows an
 * error toast.
 */
package app.home.callbacks;

import android.text.TextUtils;
import android.view.Gravity;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.view.toast.Toaster;

public final class TopicShareResponseListener implements OnResponseListener {
    public final TopicCenterActivity activity;

    public TopicShareResponseListener(TopicCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        TopicCenterActivity me = activity;
        ShareBean data = (ShareBean) o;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getOpenUrl())) {
                WebViewActivity.start(me.activity, data.getTitle(), data.getOpenUrl());
            } else {
                String share_title = data.getTitle();
                String share_content = data.getDescribe();
                String url = data.getShareUrl();
                String imgUrl = data.getShareImg();
                // The popup is stored in sharePopup before it is shown, because
                // TopicShareClickListener dismisses it through that field. Each reply replaces any
                // popup stored earlier.
                me.sharePopup = new SharePouWin(me.activity, new TopicShareClickListener(me, url, share_title, share_content, imgUrl));
                AppHelper.setTransparentBackground(me.sharePopup);
                me.sharePopup.showAtLocation(me.recyclerView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(me.getApplicationContext(), "\u5206\u4eab\u53c2\u6570\u9519\u8bef");
        }
    }
}
