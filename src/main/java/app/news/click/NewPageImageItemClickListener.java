/*
 * Handles taps in a nested image list of a NewPageAdapter item. It opens NewImageActivity with
 * that item's ListBean and the tapped position.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.adapter.NewPageAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class NewPageImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NewPageAdapter adapter;
    public final ListBean listBean;

    public NewPageImageItemClickListener(NewPageAdapter newPageAdapter, ListBean listBean) {
        this.adapter = newPageAdapter;
        this.listBean = listBean;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The clicked adapter argument is not used. The context comes from the NewPageAdapter held
        // here, so a tap at position 2 passes 2.
        BaseQuickAdapter pageAdapter = this.adapter;
        NewImageActivity.start(pageAdapter.mContext, i, listBean);
    }
}
