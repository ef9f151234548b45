/*
 * Share-panel click handler that is built with fixed share content. It routes each tapped platform
 * row by view ID to a WeChat moments, QQ or WeChat share, or to a link copy. It then closes the
 * popup held by ShareContentUtils.
 */
package app.ui.dialog;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareContentUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @body 弹窗的分享平台点击事件响应回调
 */
public final class SharePlatformClickListener implements View.OnClickListener {
	public SharePlatformClickListener(ShareContentUtils shareContentUtils,
									  String shareUrl,
									  String title,
									  String describe,
									  String shareImg) {
		this.shareContentUtils = shareContentUtils;
		this.shareUrl = shareUrl;
		this.title = title;
		this.describe = describe;
		this.shareImg = shareImg;
	}

	@Override
	public void onClick(View v) {
		// IDs other than the four rows fall through to default and do nothing, but the popup is
		// still dismissed below.
		switch (v.getId()) {
			case R.id.share_circle_ll:
				ShareUtils.shareImage(shareContentUtils.activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, describe, shareImg);
				break;
			// The link row copies shareUrl to the clipboard through AppUtils and shows a toast
			// instead of opening a share target.
			case R.id.share_link_ll:
				AppUtils.copyText(shareContentUtils.activity, shareUrl);
				Toaster.show(shareContentUtils.activity, "\u590d\u5236\u6210\u529f,\u5feb\u53bb\u5206\u4eab\u5427");
				break;
			case R.id.share_qq_ll:
				ShareUtils.shareImage(shareContentUtils.activity, SHARE_MEDIA.QQ, shareUrl, title, describe, shareImg);
				break;
			case R.id.share_wechat_ll:
				ShareUtils.shareImage(shareContentUtils.activity, SHARE_MEDIA.WEIXIN, shareUrl, title, describe, shareImg);
				break;
			default:
				break;
		}
		// This runs after every branch, so each click closes the popup. ShareResponseListener
		// assigns popupWindow before showing it, so the field is set by the time a click can
		// arrive.
		shareContentUtils.popupWindow.dismiss();
	}

	private final ShareContentUtils shareContentUtils;
	private final String shareUrl;
	private final String title;
	private final String describe;
	private final String shareImg;
}
