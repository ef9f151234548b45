/*
 * Stores the tapped row's position as the popup's selected index, then refreshes the whole adapter
 * so every row redraws against the new selection.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

public final class PayMethodItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PayMethodPouWin popup;

    public PayMethodItemClickListener(PayMethodPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        popup.selectedIndex = i;
        baseQuickAdapter.notifyDataSetChanged();
    }
}
