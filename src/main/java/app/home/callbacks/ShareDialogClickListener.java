/*
 * Handles taps in HomeNewestFragment's share popup. Depending on the tapped row, it shares the
 * stored link, title, description and image through ShareUtils to one of three SHARE_MEDIA
 * targets, or copies the link to the clipboard and shows a toast. The four share values are fixed
 * when this listener is built, so they reflect the item the popup was opened for.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final HomeNewestFragment fragment;
    public final String link;
    public final String title;
    public final String describe;
    public final String imageUrl;

    public ShareDialogClickListener(HomeNewestFragment fragment, String link, String title,
                                    String describe, String imageUrl) {
        this.fragment = fragment;
        this.link = link;
        this.title = title;
        this.describe = describe;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id chooses the action; any id outside the four share rows falls to
        // default and only closes the popup.
        switch (v.getId()) {
            case R.id.share_circle_ll:
                // The three share cases pass the same four values and differ only in the
                // SHARE_MEDIA target: WEIXIN_CIRCLE, QQ or WEIXIN.
                ShareUtils.shareImage(fragment.activity, SHARE_MEDIA.WEIXIN_CIRCLE, link, title, describe, imageUrl);
                break;
            case R.id.share_link_ll:
                // Copying uses only the link, not the title, description or image.
                AppUtils.copyText(fragment.activity, link);
                Toaster.show(fragment.activity, "\u590d\u5236\u6210\u529f,\u5feb\u53bb\u5206\u4eab\u5427");
                break;
            case R.id.share_qq_ll:
                ShareUtils.shareImage(fragment.activity, SHARE_MEDIA.QQ, link, title, describe, imageUrl);
                break;
            case R.id.share_wechat_ll:
                ShareUtils.shareImage(fragment.activity, SHARE_MEDIA.WEIXIN, link, title, describe, imageUrl);
                break;
            default:
                break;
        }
        // Runs after every branch, so the popup closes whichever option was tapped; sharePopup
        // must already be set on the fragment.
        fragment.sharePopup.dismiss();
    }
}
