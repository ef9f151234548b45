/*
 * Stores a non-null show-list reply in the fragment activity's ACache under the key "main_show"; a
 * null reply leaves whatever was cached before.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

/**
 * 将接口返回的展示数据缓存到本地
 * @ref HomeNewestFragment
 */
public final class NewestMainShowCacheCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;

    public NewestMainShowCacheCallback(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MainShowsListBean bean = (MainShowsListBean) result;
        if (bean != null) {
            ACache.get(fragment.activity).put("main_show", bean);
        }
    }
}
