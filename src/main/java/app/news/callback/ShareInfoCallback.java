/*
 * Handles the share-info reply on NewsPageActivity. If the reply has an open URL, that page opens
 * in WebViewActivity and no popup appears. Otherwise a share popup is built with a
 * ShareClickListener carrying the share fields, given a transparent background and shown at the
 * bottom of the screen. A null reply shows an error toast.
 */
package app.news.callback;

import android.text.TextUtils;
import android.view.Gravity;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.view.toast.Toaster;

import app.text.AppHelper;

public final class ShareInfoCallback implements OnResponseListener {
    public final NewsPageActivity activity;

    public ShareInfoCallback(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ShareBean shareBean = (ShareBean) response;
        if (shareBean != null) {
            if (!TextUtils.isEmpty(shareBean.getOpenUrl())) {
                WebViewActivity.start(activity.activity, shareBean.getTitle(), shareBean.getOpenUrl());
            } else {
                // The popup is kept on the activity because ShareClickListener dismisses it
                // through activity.sharePopup.
                activity.sharePopup = new SharePouWin(activity.activity, new ShareClickListener(activity,
                        shareBean.getShareUrl(), shareBean.getTitle(), shareBean.getDescribe(), shareBean.getShareImg()));
                AppHelper.setTransparentBackground(activity.sharePopup);
                activity.sharePopup.showAtLocation(activity.recyclerView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(activity.getApplicationContext(), "分享参数错误");
        }
    }
}
