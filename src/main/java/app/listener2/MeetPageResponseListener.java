/*
 * Applies a meet-page list response to the fragment's adapter and empty view. A non-null response
 * hides the empty view. Page 1 then replaces the adapter's data, while later pages append, or end
 * load-more when the list is null or empty. A null response counts as failure and always ends with
 * the app error toast.
 */
package app.listener2;

import android.view.View;
import android.widget.FrameLayout;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.fragment.MeetPageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class MeetPageResponseListener implements OnResponseListener {
    
    public final MeetPageFragment fragment;

    public MeetPageResponseListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object bean) {
        MeetPageFragment context = fragment;
        NormalBean normalBean = (NormalBean) bean;
        if (normalBean != null) {
            FrameLayout layout = context.emptyView;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            // Page 1 replaces the data even when the list is null or empty, rather than ending
            // load-more.
            if (context.page == 1) {
                context.adapter.setNewData(normalBean.getList());
            } else {
                // Load-more is marked complete before data is added or ended, so the footer leaves
                // its loading state in both cases.
                context.adapter.loadMoreComplete();
                if (normalBean.getList() != null && normalBean.getList().size() != 0) {
                    context.adapter.addData(normalBean.getList());
                } else {
                    context.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // The error view with retry appears only for page 1, with the invitation and close
            // icons hidden. A failed later page marks load-more as failed and steps the page back.
            if (context.page == 1 && context.emptyView != null) {
                context.ic_invitation.setVisibility(View.GONE);
                context.ic_option_close.setVisibility(View.GONE);
                context.emptyView.setVisibility(View.VISIBLE);
                context.emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", 
                        new MeetPageRetryClickListener(context));
            } else if (context.page > 1) {
                // Because the load-more listener increments before loading, a failed page 3 sets
                // page back to 2. The next load-more then asks for 3 again.
                context.page--;
                context.adapter.loadMoreFail();
            }
            // The toast shows on every failure, including page 1 when no empty view exists.
            Toaster.show(context.activity, context.getResources().getString(R.string.app_error));
        }
    }
}
