/*
 * Handles taps on the VIP plan list. The tapped PayListBean becomes the selected plan in
 * VipActivity, which stores its position and VIP level and shows its amount as the price.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.VipActivity;
import com.jalvolin.xsh.bean.PayListBean;

public final class VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VipActivity activity;

    public VipItemClickListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VipActivity vipActivity = this.activity;
        PayListBean payListBean = (PayListBean) baseQuickAdapter.getItem(i);
        // only react when a different plan is selected
        if (vipActivity.selectedPosition != i) {
            vipActivity.selectedPosition = i;
            vipActivity.vipStatus = payListBean.getVipLevel();
            vipActivity.vip_price.setText(payListBean.getAmount());
            // Tapping the row that is already selected skips this block, so the list is redrawn
            // only when the selection changes.
            baseQuickAdapter.notifyDataSetChanged();
        }
    }
}
