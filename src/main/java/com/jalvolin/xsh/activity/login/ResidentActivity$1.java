package com.jalvolin.xsh.activity.login;

import android.widget.ImageView;

import app.bind.ResidentTagRemoveListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

/**
 * Tag strip adapter with one entry per selected name. Each close icon gets a listener that holds
 * this adapter and that tag's text.
 */
public class ResidentActivity$1 extends BaseQuickAdapter<String, BaseViewHolder> {
    public final ResidentActivity activity;

    public ResidentActivity$1(ResidentActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_choose_tv, item);
        ImageView add_iv = helper.getView(R.id.ic_option_close);
        add_iv.setOnClickListener(new ResidentTagRemoveListener(this,item));
    }
}
