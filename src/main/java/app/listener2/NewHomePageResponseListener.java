/*
 * Handles one page of the news list for NewHomePageFragment. A non-null response updates the
 * shared MFApplication.cityId and hides the empty view; page 1 also fills the city name and
 * district list when unset and replaces the adapter data, while later pages append or end
 * load-more. A null response shows a retry empty view on page 1 and an error toast on every page.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.fragment.NewHomePageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;

public final class NewHomePageResponseListener implements OnResponseListener {
    public final NewHomePageFragment fragment;

    public NewHomePageResponseListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        NewHomePageFragment fragment = this.fragment;
        NewsIndexBean newsListBean = (NewsIndexBean) data;

        if (newsListBean != null) {
            // Overwritten on every non-null response; UnlockItemChildClickListener and
            // UserListItemClickListener compare this value with "0".
            MFApplication.cityId = newsListBean.getCityId();
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) {
                String cityId = newsListBean.getCityId();
                if (!TextUtils.isEmpty(cityId)) {
                    // cityName and areaList are only filled while unset, so later first pages keep
                    // the values from the first response that carried a cityId.
                    if (TextUtils.isEmpty(MFApplication.cityName)) {
                        ArrayList<AreaBean> cities = (ArrayList<AreaBean>) AppUtils.getCitiesByAreaId(cityId);
                        // Guards get(0): an empty lookup leaves cityName unset, to be tried again
                        // on the next first page.
                        if (cities.size() > 0) {
                            MFApplication.cityName = cities.get(0).getName();
                        }
                    }

                    if (MFApplication.areaList == null) {
                        MFApplication.areaList = AppUtils.getDistrictsByParentId(cityId);
                    }
                }

                fragment.adapter.setNewData(newsListBean.getList());
            } else {
                // Load-more is marked complete before the end check, so both the empty and the
                // appended case leave the loading state.
                fragment.adapter.loadMoreComplete();

                if (newsListBean.getList() == null || newsListBean.getList().size() == 0) {
                    //全部加载完毕
                    fragment.adapter.loadMoreEnd(false);
                } else {
                    fragment.adapter.addData(newsListBean.getList());
                }
            }
        } else {
            if (fragment.page == 1) {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", new HomeRefreshClickListener3(fragment));
                }
            }

            String errorString = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, errorString);
        }
    }
}
