/*
 * Handles the share-config response for MineFragment. A bean with an openUrl opens that page in
 * WebViewActivity; otherwise its title, description, share URL and image go to a new SharePouWin
 * with a ShareClickListener, shown at the bottom of the window. A null bean only shows an error
 * toast.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.Gravity;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.view.toast.Toaster;

public final class MineShareResponseListener implements OnResponseListener {
    public final MineFragment fragment;

    public MineShareResponseListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MineFragment fragment = this.fragment;
        ShareBean shareBean = (ShareBean) data;

        if (shareBean != null) {
            // TextUtils.isEmpty counts both null and "" as empty, so either one falls through to
            // the share popup.
            if (!TextUtils.isEmpty(shareBean.getOpenUrl())) {
                WebViewActivity.start(fragment.activity, shareBean.getTitle(), shareBean.getOpenUrl());
            } else {
                String title = shareBean.getTitle();
                String description = shareBean.getDescribe();
                String url = shareBean.getShareUrl();
                String thumb = shareBean.getShareImg();
                // Mind the argument order: url comes before title, description and thumb.
                fragment.sharePopup = new SharePouWin(fragment.activity, new ShareClickListener(fragment, url, title, description, thumb));
                AppHelper.setTransparentBackground(fragment.sharePopup);
                fragment.sharePopup.showAtLocation(fragment.pullRefresh, Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(fragment.activity, "分享参数错误");
        }
    }
}
