/*
 * Response callback that writes a successful home-list result into the ACache of the fragment's
 * activity under the key "main_show". A null result is ignored and nothing is written.
 */
package app.listener2;

import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class HomeDataCacheCallback implements OnResponseListener {
    public final NewHomePageFragment fragment;

    public HomeDataCacheCallback(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object bean) {
        BaseFragment fragment = this.fragment;
        // The cast assumes the request returns a MainShowsListBean. Any other non-null type throws
        // ClassCastException here.
        MainShowsListBean listBean = (MainShowsListBean) bean;
        if (listBean != null) {
            ACache.get(fragment.activity).put("main_show", listBean);
        }
    }
}
