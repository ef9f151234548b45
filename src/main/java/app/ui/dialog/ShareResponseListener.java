/*
 * Handles the share-content network response. The result is cast to ShareBean. A bean with an open
 * URL launches a web page instead of sharing. Otherwise the bean's fields are copied into a
 * SharePlatformClickListener, which is wired into a new share popup stored back on
 * ShareContentUtils.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;

import app.text.AppHelper;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.ShareContentUtils;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * @body 网络请求之后的分享内容响应回调监听实现
 */
public final class ShareResponseListener implements OnResponseListener {
	public ShareResponseListener(ShareContentUtils shareContentUtils) {
		this.shareContentUtils = shareContentUtils;
	}

	@Override
	public void onSuccess(Object o) {
		// A result of any other type makes this cast throw ClassCastException; a null result
		// passes through to the else toast.
		ShareBean bean = (ShareBean) o;
		if (bean != null) {
			// A non-empty openUrl takes priority, and the share popup is then not built at all.
			if (!TextUtils.isEmpty(bean.getOpenUrl())) {
				WebViewActivity.start(shareContentUtils.activity, bean.getTitle(), bean.getOpenUrl());
			} else {
				String title = bean.getTitle();
				String describe = bean.getDescribe();
				String shareUrl = bean.getShareUrl();
				String shareImg = bean.getShareImg();
				// The popup is stored on shareContentUtils so that SharePlatformClickListener can
				// dismiss it after a platform is tapped.
				shareContentUtils.popupWindow = new SharePouWin(shareContentUtils.activity,
						new SharePlatformClickListener(shareContentUtils, shareUrl, title, describe, shareImg));
				AppHelper.setTransparentBackground(shareContentUtils.popupWindow);
				// The popup is anchored to shareContentUtils.view at the bottom of the screen with
				// no offset.
				shareContentUtils.popupWindow.showAtLocation(shareContentUtils.view, Gravity.BOTTOM, 0, 0);
			}
		} else {
			Toaster.show(shareContentUtils.activity, "\u5206\u4eab\u53c2\u6570\u9519\u8bef");
		}
	}

	private final ShareContentUtils shareContentUtils;
}
