/*
 * Click handler that opens NewImageActivity for one home news item, using the HomeNewsAdapter's
 * context and the whole ListBean. It always passes 0 as the second argument, where the header
 * variant passes 1 and the item variant passes the tapped position.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class HomeImageFirstClickListener implements View.OnClickListener {
    public final HomeNewsAdapter adapter;
    public final ListBean listBean;

    public HomeImageFirstClickListener(HomeNewsAdapter adapter, ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        NewImageActivity.start(baseQuickAdapter.mContext, 0, listBean);
    }
}
