/*
 * Tracks which recharge option is selected in the wallet price list. Clicking a new item stores
 * its position on WalletActivity, sets the pay button text to that item's amount, and redraws the
 * whole list.
 */
package app.mine.listener;

import android.view.View;

import app.text.AppHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.bean.RechargeListBean;

public final class WalletItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final WalletActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WalletActivity activity = this.activity;
        RechargeListBean item = (RechargeListBean) adapter.getItem(position);
        // Clicking the item already selected does nothing and skips a full redraw; e.g. with
        // selectedPosition 2, a click on position 2 returns at once.
        if (activity.selectedPosition != position) {
            activity.selectedPosition = position;
            activity.pay_tv.setText(AppHelper.newStringBuilder("\u652f\u4ed8 \u00a5 ").append(item.getAmount()).toString());
            adapter.notifyDataSetChanged();
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public WalletItemClickListener(WalletActivity activity) {
        super();
        this.activity = activity;
    }
}
