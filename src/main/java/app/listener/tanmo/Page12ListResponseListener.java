/*
 * Applies MeetPage12Fragment's list response to its adapters. A non-null list hides the empty
 * view, then either replaces all data when pageIndex is 1 or appends a loaded page. A null bean or
 * list shows a retry screen, but only on the first page. pageIndex is read here and moved by the
 * load-more and swipe-refresh listeners in this package.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;
import com.jalvolin.xsh.http.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class Page12ListResponseListener implements OnResponseListener {
    public final MeetPage12Fragment frag;

    public Page12ListResponseListener(MeetPage12Fragment f) {
        frag = f;
    }
    // 重写onSuccess
    @Override
    public void onSuccess(Object obj) {
        NormalBean bean = (NormalBean) obj;
        MeetPage12Fragment fragment = frag;

        if (bean != null && bean.getList() != null) {
            if (fragment.emptyView != null)
                fragment.emptyView.setVisibility(View.GONE);
            // Page 1 also refills userList. The list is cleared first, so it mirrors the new
            // result instead of growing across refreshes.
            if (fragment.pageIndex == 1) {
                // The first page replaces the adapters' data, an empty one included.
                if (MFApplication.cityId.equals("0")) {
                    // 头部最多展示前8条
                    List<NormalListBean> headList = new ArrayList<>();
                    headList.clear();
                    // Only when cityId is "0", the header adapter gets at most the first 8 items.
                    // For example, 20 results give 8 header items, and 5 results give all 5.
                    for (int i = 0; i < 8 && i < bean.getList().size(); i++) {
                        headList.add(bean.getList().get(i));
                    }
                    fragment.headAdapter.setNewData(headList);
                }
                fragment.gridAdapter.setNewData(bean.getList());
                fragment.listAdapter.setNewData(bean.getList());
                fragment.userList.clear();
                fragment.userList.addAll(bean.getList());
            } else {
                // Each later page ends both adapters' loading state first. An empty page then
                // calls loadMoreEnd(false) on both instead of adding data.
                fragment.listAdapter.loadMoreComplete();
                fragment.gridAdapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    fragment.gridAdapter.addData(bean.getList());
                    fragment.listAdapter.addData(bean.getList());
                } else {
                    fragment.gridAdapter.loadMoreEnd(false);
                    fragment.listAdapter.loadMoreEnd(false);
                }
            }
        } else {
            // A failed later page leaves the adapters untouched. Only page 1 shows the error
            // state, whose retry reloads through Page12RetryClickListener.
            if (fragment.pageIndex == 1) {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", new Page12RetryClickListener(fragment));
                }
            }
        }
    }
}
