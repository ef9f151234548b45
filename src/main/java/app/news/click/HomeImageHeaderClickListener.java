/*
 * Click handler that opens NewImageActivity for one home news item, passing the ListBean with the
 * fixed value 1. The context comes from the owning HomeNewsAdapter.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class HomeImageHeaderClickListener implements View.OnClickListener {
    public final HomeNewsAdapter adapter;
    public final ListBean listBean;

    public HomeImageHeaderClickListener(HomeNewsAdapter adapter, ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        // The ListBean is captured when the listener is built, so each click opens that item even
        // if the view is later bound to another row.
        NewImageActivity.start(baseQuickAdapter.mContext, 1, listBean);
    }
}
