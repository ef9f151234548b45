package com.jalvolin.xsh.activity.login;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.CitiesBean;

public class ResidentActivity$3 extends BaseQuickAdapter<CitiesBean, BaseViewHolder> {
    public final ResidentActivity activity;

    public ResidentActivity$3(ResidentActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, CitiesBean item) {
        helper.setText(R.id.item_content_tv, item.getName());
        TextView item_content_tv = helper.getView(R.id.item_content_tv);
        // A city is highlighted when its name is in selectedList. Matching is by name only, so
        // equal names in different provinces highlight together.
        if (activity.selectedList.size() > 0) {
            if (activity.selectedList.contains(item.getName())) {
                item_content_tv.setTextColor(Color.parseColor("#3BB3F9"));
                item_content_tv.setSelected(true);
            } else {
                item_content_tv.setTextColor(Color.parseColor("#263C40"));
                item_content_tv.setSelected(false);
            }
        } else {
            // With an empty list only the color is reset, and the selected state stays as the
            // recycled row had it.
            item_content_tv.setTextColor(Color.parseColor("#263C40"));
        }
    }
}
