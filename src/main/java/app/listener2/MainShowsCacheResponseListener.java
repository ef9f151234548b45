/*
 * Caches a successful main-shows response: a non-null MainShowsListBean is written to the
 * activity's ACache under the key "main_show", and a null result is ignored, leaving any earlier
 * entry untouched.
 */
package app.listener2;

import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class MainShowsCacheResponseListener implements OnResponseListener {
    public final NewHomeFragment fragment;

    public MainShowsCacheResponseListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // Held as BaseFragment because only its activity field is needed for ACache.get.
        BaseFragment fragment = this.fragment;
        MainShowsListBean mainShowsListBean = (MainShowsListBean) data;

        if (mainShowsListBean != null) {
            ACache.get(fragment.activity).put("main_show", mainShowsListBean);
        }
    }
}
