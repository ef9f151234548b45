/*
 * Handles taps on a home banner by reading the tapped MainShowsBean from the list given to this
 * listener. For banner types "10" and "12" it opens WebViewActivity on the fragment's activity
 * with the banner's title and link; type "15" and all other types do nothing.
 */
package app.home.callbacks;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.bean.MainShowsBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public final class BannerClickListener implements OnBannerListener {
    public final HomeActiveFragment fragment;
    public final List banners;

    public BannerClickListener(HomeActiveFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes banners directly, and each element is cast to MainShowsBean.
        String link = ((MainShowsBean) banners.get(position)).getParams().getLink();
        String types = ((MainShowsBean) banners.get(position)).getTypes();
        String title = ((MainShowsBean) banners.get(position)).getTitle();
        // Only banner types "10" and "12" open a web page
        switch (types) {
            case "10":
            case "12":
                // A null or empty link skips opening the page, even for a matching type.
                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.start(fragment.activity, title, link);
                }
                break;
            case "15":
            default:
                break;
        }
    }
}
