package com.jalvolin.xsh.activity.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

/**
 * Row adapter for the report reasons list.
 */
public class ReportActivity$1 extends BaseQuickAdapter<String, BaseViewHolder> {
   public final ReportActivity activity;

   public ReportActivity$1(ReportActivity activity, int layoutResId) {
       super(layoutResId);
       this.activity = activity;
   }

   @Override
   public void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.item_report_title_tv, item);
       ImageView imageView = (ImageView)helper.getView(R.id.item_report_title_iv);
       // The check icon is selected only on the row whose position equals selectedIndex. Rows
       // update only when rebound, so the adapter must be notified after selectedIndex changes.
       int position = helper.getLayoutPosition();
       if (position == activity.selectedIndex) {
           imageView.setSelected(true);
       } else {
           imageView.setSelected(false);
       }

   }
}
