/*
 * Opens NewImageActivity for one NewPageAdapter item. The adapter supplies the context, and the
 * stored ListBean is passed with the value 0, the same as HomeImageFirstClickListener on the home
 * list.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImageActivity;
import com.jalvolin.xsh.adapter.NewPageAdapter;
import com.jalvolin.xsh.bean.ListBean;

public final class NewPageImageClickListener implements View.OnClickListener {
    public final NewPageAdapter adapter;
    public final ListBean listBean;

    public NewPageImageClickListener(NewPageAdapter newPageAdapter, ListBean listBean) {
        this.adapter = newPageAdapter;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        // The NewPageAdapter is held only to reach its mContext field.
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        NewImageActivity.start(baseQuickAdapter.mContext, 0, listBean);
    }
}
