/*
 * Receives the home banner data. A non-null result is cached under "main_show" through ACache and
 * then handed to showBanner; a null result hides the banner.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class MainShowsResponseListener implements OnResponseListener {
    public final HomeActiveFragment fragment;

    public MainShowsResponseListener(HomeActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object info) {
        MainShowsListBean bean = (MainShowsListBean) info;
        if (bean != null) {
            ACache.get(fragment.activity).put("main_show", bean);
            fragment.showBanner(bean);
        } else {
            // 8 is View.GONE, so the hidden banner also takes up no layout space.
            fragment.banner.setVisibility(8);
        }
    }
}
