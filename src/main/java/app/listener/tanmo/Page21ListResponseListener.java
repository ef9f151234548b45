/*
 * Applies MeetPage21Fragment's list response to its adapter. A non-null list hides the empty view,
 * then replaces the data on page 1 or appends a later page. A null bean or list shows a retry
 * screen, on the first page only. page is changed by the load-more and swipe-refresh listeners in
 * this package.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage21Fragment;
import com.jalvolin.xsh.http.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public final class Page21ListResponseListener implements OnResponseListener {
    public final MeetPage21Fragment fragment;

    public Page21ListResponseListener(MeetPage21Fragment f) {
        fragment = f;
    }
    @Override
    public void onSuccess(Object obj) {
        NormalBean bean = (NormalBean) obj;
        MeetPage21Fragment f = fragment;
        if (bean != null && bean.getList() != null) {
            if (f.emptyView != null)
                f.emptyView.setVisibility(View.GONE);
            if (f.page == 1) {
                // The first page replaces the adapter's data, an empty one included.
                f.adapter.setNewData(bean.getList());
                // The "home_tips" EventMessage goes to the default EventBus only from page 1, and
                // only when the tips are non-null and non-empty.
                if (bean.getTips() != null && bean.getTips().size() != 0) {
                    EventBus.getDefault().post(new EventMessage<>("home_tips", bean.getTips()));
                }
            } else {
                // Each later page ends the loading state before either adding items or, when the
                // page is empty, calling loadMoreEnd(false).
                f.adapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    f.adapter.addData(bean.getList());
                } else {
                    f.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // Failures on later pages leave the adapter as it is.
            if (f.page == 1) {
                if (f.emptyView != null) {
                    f.emptyView.setVisibility(View.VISIBLE);
                    f.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载",
                            new Page21RetryClickListener(f));
                }
            }
        }
    }
}
