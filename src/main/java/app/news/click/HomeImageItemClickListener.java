/*
 * Handles taps in a nested list of one home news item's images. It opens NewImageActivity with the
 * ListBean given at construction and the tapped position.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class HomeImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HomeNewsAdapter adapter;
    public final ListBean listBean;

    public HomeImageItemClickListener(HomeNewsAdapter adapter, ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter passed to onItemClick is ignored. The context comes from the HomeNewsAdapter
        // held here, so a tap at position 2 starts NewImageActivity with 2.
        BaseQuickAdapter newsAdapter = this.adapter;
        NewImageActivity.start(newsAdapter.mContext, i, listBean);
    }
}
