/*
 * Applies one page of the newest news reply to the fragment, as the activity list callback does,
 * with two additions on page 1. It fills in the shared area name and city info from the reply's
 * city id when they are still missing. It also loads the hot topic list into the topic adapter.
 * Later pages append rows or end load-more; a null reply shows a retry view on page 1 and toasts
 * the app error text.
 */
package app.home.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;

/**
 * 同城 🔗新鲜列表接口回调
 * @ref HomeNewestFragment
 */
public final class NewestNewsCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;

    public NewestNewsCallback(HomeNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        NewsIndexBean bean = (NewsIndexBean) result;
        if (bean != null) {
            MFApplication.cityId = bean.getCityId();
            FrameLayout emptyView = fragment.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) {
                // 第一页：补全当前城市信息并替换列表数据
                String cityId = bean.getCityId();
                // Each value is filled only once: an existing area name or city info is kept, and
                // an empty city id skips both lookups.
                if (!TextUtils.isEmpty(cityId)) {
                    if (TextUtils.isEmpty(MFApplication.areaName)) {
                        ArrayList<AreaBean> list = (ArrayList) AppUtils.getAreaList(cityId);
                        // Only the first area in the looked-up list is used; an empty list leaves
                        // the area name empty.
                        if (list.size() > 0) {
                            MFApplication.areaName = list.get(0).getName();
                        }
                    }
                    if (MFApplication.cityInfo == null) {
                        MFApplication.cityInfo = AppUtils.getCityInfo(cityId);
                    }
                }
                // Page 1 replaces the rows; a null or empty list leaves none.
                fragment.newsList.clear();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    fragment.newsList.addAll(bean.getList());
                }
                fragment.newsAdapter.setNewData(fragment.newsList);
                // Hot topics are replaced only on page 1; later pages leave the topic adapter as
                // it is.
                fragment.topicAdapter.setNewData(bean.getHotTopic());
            } else {
                fragment.newsAdapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    fragment.newsAdapter.addData(bean.getList());
                } else {
                    fragment.newsAdapter.loadMoreEnd(false);
                }
            }
        } else {
            if (fragment.page == 1) {
                FrameLayout emptyView = fragment.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmptyState(R.drawable.ic_default_page2,
                            "\u670d\u52a1\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d", new NewestEmptyRetryClickListener(fragment));
                }
            }
            String message = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, message);
        }
    }
}
