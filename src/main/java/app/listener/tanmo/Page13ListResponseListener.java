/*
 * Applies MeetPage13Fragment's list response to its single adapter. A non-null list hides the
 * empty view, then replaces the data when page is 1 or appends a later page. A null bean or list
 * shows a retry screen, on page 1 only. page is moved by this package's load-more and
 * swipe-refresh listeners.
 */
package app.listener.tanmo;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage13Fragment;
import com.jalvolin.xsh.http.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public final class Page13ListResponseListener implements OnResponseListener {
    public final MeetPage13Fragment fragment;

    public Page13ListResponseListener(MeetPage13Fragment f) {
        fragment = f;
    }
    @Override
    public void onSuccess(Object obj) {
        NormalBean bean = (NormalBean) obj;
        MeetPage13Fragment f = fragment;
        if (bean != null && bean.getList() != null) {
            if (f.emptyView != null)
                f.emptyView.setVisibility(View.GONE);
            if (f.page == 1) {
                // The first page replaces the data, an empty one included.
                f.adapter.setNewData(bean.getList());
                // Tips are posted on the default EventBus as a "home_tips" EventMessage. This
                // happens only from page 1, and only when the tip list is non-null and non-empty.
                if (bean.getTips() != null && bean.getTips().size() != 0) {
                    EventBus.getDefault().post(new EventMessage<>("home_tips", bean.getTips()));
                }
            } else {
                // Later pages end the loading state first. An empty page then calls
                // loadMoreEnd(false) instead of adding data.
                f.adapter.loadMoreComplete();
                if (bean.getList() != null && bean.getList().size() != 0) {
                    f.adapter.addData(bean.getList());
                } else {
                    f.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // A failed later page changes nothing here.
            if (f.page == 1) {
                if (f.emptyView != null) {
                    f.emptyView.setVisibility(View.VISIBLE);
                    f.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载",
                            new Page13RetryClickListener(f));
                }
            }
        }
    }
}
