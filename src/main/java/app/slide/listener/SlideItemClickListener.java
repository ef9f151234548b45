/*
 * Opens the home page of the user behind a tapped slide item by passing "3" and the item's user id
 * to AllSlideActivity.openUserHome.
 */
package app.slide.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.ui.AllSlideActivity;
import com.jalvolin.xsh.bean.ContactSlideDataListBean;

public final class SlideItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final AllSlideActivity activity;


    public SlideItemClickListener(AllSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects the adapter to hold ContactSlideDataListBean items; any other item type
        // throws ClassCastException.
        ContactSlideDataListBean listBean = (ContactSlideDataListBean)adapter.getItem(position);
        String userId = listBean.getUserId();
        listBean.getImagePath();
        activity.openUserHome("3",userId);
    }
}
