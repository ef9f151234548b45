/*
 * Handles the tab response for MeetFragment. A non-null NormalBean hides the empty view and is
 * passed whole to setupTabs, with no page check and no look at its list.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.fragment.MeetFragment;
import com.jalvolin.xsh.http.OnResponseListener;

public final class MeetResponseListener implements OnResponseListener {
    public final MeetFragment fragment;
    // 构造函数：接收到MeetFragment
    public MeetResponseListener(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        NormalBean bean = (NormalBean) obj;
        MeetFragment f = fragment;
        if (bean != null) {
            if (f.emptyView != null)
                f.emptyView.setVisibility(View.GONE);
            f.setupTabs(bean);
        } else {
            // A null result shows the error state, with a MeetFragmentTapListener as its retry
            // action, but only when emptyView exists.
            if (f.emptyView != null) {
                f.emptyView.setVisibility(View.VISIBLE);
                f.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", new MeetFragmentTapListener(fragment));
            }
        }

    }
}
