package com.jalvolin.xsh.activity.login;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ProvinceBean;

public class ResidentActivity$2 extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    public final ResidentActivity activity;

    public ResidentActivity$2(ResidentActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.item_content_tv, item.getName());

        // The highlight is decided at bind time from provincePosition, so rows must be rebound for
        // a change there to show. Both branches set the background and the color because recycled
        // rows keep their previous style.
        int position = helper.getLayoutPosition();
        TextView item_content_tv = helper.getView(R.id.item_content_tv);
        if (position == activity.provincePosition) {
            item_content_tv.setBackground(activity.getDrawable(R.drawable.shape_30d5fe_52c6fe));
            item_content_tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            item_content_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            item_content_tv.setTextColor(Color.parseColor("#263C40"));
        }
    }
}
