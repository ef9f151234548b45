/*
 * Click handler for the buttons of the share popup on NewsPageActivity. It holds the URL, title,
 * description and image from one ShareBean, fixed at construction. Three buttons pass them to
 * ShareUtils.shareImage for WeChat, QQ and WeChat Moments, and the link button copies only the
 * URL.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareClickListener implements View.OnClickListener {
    public final NewsPageActivity activity;
    public final String shareUrl;
    public final String title;
    public final String describe;
    public final String shareImg;

    public ShareClickListener(NewsPageActivity activity, String shareUrl, String title, String describe, String shareImg) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.title = title;
        this.describe = describe;
        this.shareImg = shareImg;
    }

    @Override
    public final void onClick(View view) {
        // Ids not listed fall to the default case and only close the popup.
        switch (view.getId()) {
            case R.id.share_wechat_ll:
                ShareUtils.shareImage(activity.activity, SHARE_MEDIA.WEIXIN, shareUrl, title, describe, shareImg);
                break;
            case R.id.share_qq_ll:
                ShareUtils.shareImage(activity.activity, SHARE_MEDIA.QQ, shareUrl, title, describe, shareImg);
                break;
            case R.id.share_circle_ll:
                ShareUtils.shareImage(activity.activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, describe, shareImg);
                break;
            case R.id.share_link_ll:
                AppUtils.copyText(activity.activity, shareUrl);
                Toaster.show(activity.getApplicationContext(), "复制成功,快去分享吧");
                break;
            default:
                break;
        }
        // The popup is dismissed after every click, whichever branch ran; ShareInfoCallback stores
        // it in sharePopup before showing it, so it is set by the time a button can be clicked.
        activity.sharePopup.dismiss();
    }
}
