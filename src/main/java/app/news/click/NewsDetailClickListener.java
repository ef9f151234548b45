/*
 * Click handler that opens NewsDetailActivity for the news id of the ListBean it was built with,
 * using the owning HomeNewsAdapter's context.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final HomeNewsAdapter adapter;
    public final ListBean listBean;

    public NewsDetailClickListener(HomeNewsAdapter adapter, ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        // The id is read from the stored ListBean at click time, so changes made to that bean
        // after binding are seen.
        NewsDetailActivity.start(baseQuickAdapter.mContext, listBean.getNewsId());
    }
}
