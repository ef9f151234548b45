/*
 * Click handler for an image in the home news list. It opens NewImage2Activity with the item's
 * image path and the fixed value 0, using the owning HomeNewsAdapter's context.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImage2Activity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class HomeImage2ClickListener implements View.OnClickListener {
    public final HomeNewsAdapter adapter;
    public final ListBean listBean;

    public HomeImage2ClickListener(HomeNewsAdapter adapter, ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        // The HomeNewsAdapter is widened to BaseQuickAdapter only to read its mContext field.
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        NewImage2Activity.start(baseQuickAdapter.mContext, listBean.getImagePath(), 0);
    }
}
