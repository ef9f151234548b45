/*
 * Click handler for the buttons of the fragment's share popup. It holds the share url, title,
 * description and image url that were fixed when the popup was built. By the tapped view's id, it
 * hands them to ShareUtils for WEIXIN_CIRCLE, QQ or WEIXIN, or copies the url to the clipboard and
 * shows a toast. The popup is read from the fragment's sharePopup field, so that field must
 * already hold it when a button is tapped.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class HomeShareClickListener implements View.OnClickListener {
    public final HomeActiveFragment fragment;
    public final String shareUrl;
    public final String title;
    public final String describe;
    public final String shareImg;

    public HomeShareClickListener(HomeActiveFragment fragment, String shareUrl, String title, String describe, String shareImg) {

        this.fragment = fragment;
        this.shareUrl = shareUrl;
        this.title = title;
        this.describe = describe;
        this.shareImg = shareImg;
    }

    @Override
    public final void onClick(View v) {

        HomeActiveFragment me = fragment;
        String url = shareUrl;
        String share_title = title;
        String share_content = describe;
        String imgUrl = shareImg;
        switch (v.getId()) {
            case R.id.share_circle_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, share_title, share_content, imgUrl);
                break;
            case R.id.share_link_ll:
                // Only the url is used on this branch; the title, description and image are
                // ignored.
                AppUtils.copyText(me.activity, url);
                Toaster.show(me.activity, "\u590d\u5236\u6210\u529f,\u5feb\u53bb\u5206\u4eab\u5427");
                break;
            case R.id.share_qq_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.QQ, url, share_title, share_content, imgUrl);
                break;
            case R.id.share_wechat_ll:
                ShareUtils.shareImage(me.activity, SHARE_MEDIA.WEIXIN, url, share_title, share_content, imgUrl);
                break;
        }
        // Runs after every tap, even for an id the switch does not match, so the popup always
        // closes.
        me.sharePopup.dismiss();
    }
}
