/*
 * Handles taps in the mine page's share popup. Every tap logs a "Share_Send" analytics event. The
 * tapped view's id then picks WeChat moments, QQ, or WeChat sharing of the same link, title,
 * description and image, or copies the link and shows a toast. The popup is dismissed after any
 * tap.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.fragment.MineFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareClickListener implements View.OnClickListener {
    
    public final MineFragment fragment;
    public final String shareUrl;
    public final String title;
    public final String description;
    public final String imageUrl;

    public ShareClickListener(MineFragment fragment, String shareUrl, String title, 
                             String description, String imageUrl) {
        this.fragment = fragment;
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        MineFragment context = fragment;
        String url = shareUrl;
        String title = this.title;
        String description = this.description;
        String imageUrl = this.imageUrl;
        
        // The event is logged before the id is checked, so taps on ids that match no case are
        // counted too.
        MobclickAgent.onEvent(context.activity, "Share_Send");
        
        switch (view.getId()) {
            case R.id.share_circle_ll:
                ShareUtils.shareImage(context.activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, 
                        title, description, imageUrl);
                break;
            case R.id.share_link_ll:
                // Copying uses only the link; title, description and image are ignored in this
                // branch.
                AppUtils.copyText(context.activity, url);
                Toaster.show(context.activity, "复制成功,快去分享吧");
                break;
            case R.id.share_qq_ll:
                ShareUtils.shareImage(context.activity, SHARE_MEDIA.QQ, url, 
                        title, description, imageUrl);
                break;
            case R.id.share_wechat_ll:
                ShareUtils.shareImage(context.activity, SHARE_MEDIA.WEIXIN, url, 
                        title, description, imageUrl);
                break;
        }
        // This runs after the switch for every id, including unmatched ones, so sharePopup must be
        // non-null whenever a share view is tapped.
        context.sharePopup.dismiss();
    }
}
