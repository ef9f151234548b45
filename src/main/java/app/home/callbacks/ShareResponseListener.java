/*
 * Handles the reply to a share request from HomeActiveFragment. If the ShareBean has a non-empty
 * openUrl, that page opens in WebViewActivity and nothing is shared. Otherwise it builds a
 * SharePouWin with a HomeShareClickListener that carries the share URL, title, description and
 * image, stores the popup on the fragment and shows it. A null bean gets an error toast.
 */
package app.home.callbacks;

import android.text.TextUtils;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.view.toast.Toaster;

public final class ShareResponseListener implements OnResponseListener {
    public final HomeActiveFragment fragment;

    public ShareResponseListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object info) {
        ShareBean bean = (ShareBean) info;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getOpenUrl())) {
                WebViewActivity.start(fragment.activity, bean.getTitle(), bean.getOpenUrl());
            } else {
                String title = bean.getTitle();
                String describe = bean.getDescribe();
                String shareUrl = bean.getShareUrl();
                String shareImg = bean.getShareImg();
                // The new popup is assigned to fragment.sharePopup inside this call, so the next
                // line shows the same instance that received the transparent background.
                AppHelper.setTransparentBackground(fragment.sharePopup = new SharePouWin(fragment.activity,
                        new HomeShareClickListener(fragment, shareUrl, title, describe, shareImg)));
                // 80 is Gravity.BOTTOM, so the popup sits at the bottom of the window that holds
                // recyclerView, with no x or y offset.
                fragment.sharePopup.showAtLocation(fragment.recyclerView, 80, 0, 0);
            }
        } else {
            Toaster.show(fragment.activity, "\u5206\u4eab\u53c2\u6570\u9519\u8bef");
        }
    }
}
