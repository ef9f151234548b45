/*
 * Click handler for the buttons of TopicCenterActivity's share popup. It holds the share url,
 * title, description and image url that were fixed when TopicShareResponseListener built the
 * popup. By the tapped view's id, it shares through ShareUtils to WEIXIN_CIRCLE, QQ or WEIXIN, or
 * copies the url to the clipboard. The popup stored in the activity's sharePopup field is
 * dismissed after every tap.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class TopicShareClickListener implements View.OnClickListener {
    public final TopicCenterActivity activity;
    public final String shareUrl;
    public final String title;
    public final String describe;
    public final String shareImg;

    public TopicShareClickListener(TopicCenterActivity activity, String shareUrl, String title, String describe, String shareImg) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.title = title;
        this.describe = describe;
        this.shareImg = shareImg;
    }

    @Override
    public final void onClick(View v) {
        TopicCenterActivity me = activity;
        String url = shareUrl;
        String share_title = title;
        String share_content = describe;
        String imgUrl = shareImg;
        switch (v.getId()) {
            case R.id.share_circle_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, share_title, share_content, imgUrl);
                break;
            case R.id.share_link_ll:
                AppUtils.copyText(me.activity, url);
                // The toast uses the application context, while the copy itself uses the
                // activity's activity field.
                Toaster.show(me.getApplicationContext(), "\u590d\u5236\u6210\u529f,\u5feb\u53bb\u5206\u4eab\u5427");
                break;
            case R.id.share_qq_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.QQ, url, share_title, share_content, imgUrl);
                break;
            case R.id.share_wechat_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.WEIXIN, url, share_title, share_content, imgUrl);
                break;
        }
        // Runs for any tapped id, including ids the switch does not match.
        me.sharePopup.dismiss();
    }
}
