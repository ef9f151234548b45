/*
 * Acts on the share parameter reply for the newest list. A non-empty open URL opens a web page
 * with the reply's title. Otherwise a share popup is built from the title, description, share URL
 * and image and shown at the bottom of the fragment's recycler view. A null reply shows a fixed
 * toast.
 */
package app.home.callbacks;

import android.text.TextUtils;
import android.view.Gravity;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 分享参数接口回调：有打开地址时直接打开网页，否则弹出分享窗口
 * @ref HomeNewestFragment
 */
public final class NewestShareResponseCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;

    public NewestShareResponseCallback(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        ShareBean bean = (ShareBean) result;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getOpenUrl())) {
                WebViewActivity.start(fragment.activity, bean.getTitle(), bean.getOpenUrl());
            } else {
                String title = bean.getTitle();
                String describe = bean.getDescribe();
                String shareUrl = bean.getShareUrl();
                String shareImg = bean.getShareImg();
                // The new popup is stored in fragment.sharePopup before it is shown, so the
                // fragment keeps a handle to it; the click listener receives the four share
                // values.
                AppHelper.setTransparentBackground(fragment.sharePopup = new SharePouWin(fragment.activity,
                        new ShareDialogClickListener(fragment, shareUrl, title, describe, shareImg)));
                fragment.sharePopup.showAtLocation(fragment.recyclerView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            Toaster.show(fragment.activity, "\u5206\u4eab\u53c2\u6570\u9519\u8bef");
        }
    }
}
