/*
 * Applies a topic page list response to the fragment's adapter. Page 1 replaces the data only when
 * the list has entries. Later pages append entries, or end load-more when the list is null or
 * empty. A null response shows the app error toast.
 */
package app.listener2;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.fragment.TopicPageFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class TopicPageResponseListener implements OnResponseListener {
    
    public final TopicPageFragment fragment;

    public TopicPageResponseListener(TopicPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object bean) {
        TopicPageFragment context = fragment;
        NewsIndexBean indexBean = (NewsIndexBean) bean;
        if (indexBean != null) {
            // A null or empty first page leaves whatever the adapter already showed.
            if (context.page == 1) {
                if (indexBean.getList() != null && indexBean.getList().size() != 0) {
                    context.adapter.setNewData(indexBean.getList());
                }
            } else {
                // The footer leaves its loading state before data is added or load-more is ended.
                context.adapter.loadMoreComplete();
                if (indexBean.getList() != null && indexBean.getList().size() != 0) {
                    context.adapter.addData(indexBean.getList());
                } else {
                    context.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // The page counter is left unchanged on failure.
            Toaster.show(context.activity, context.getResources().getString(R.string.app_error));
        }
    }
}
