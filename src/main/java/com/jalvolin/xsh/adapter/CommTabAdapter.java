/*
 * Binds tab titles and highlights the tab whose layout position equals selectedPosition with 20sp
 * bold text and a visible indicator image. Other tabs get 14sp normal text and no indicator.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

/**
 * tab adapter
 */
public class CommTabAdapter extends BaseQuickAdapter {

    /**
     * Index of the highlighted tab; the first tab starts selected, and a new value shows only
     * after rows are rebound.
     */
    public int selectedPosition = 0;

    public CommTabAdapter(Context context) {
        super(R.layout.tab_meet_home_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        String tab = (String)item;

        TextView mTabTv = helper.getView(R.id.tab_meet_home_tv);
        ImageView mTabIv = helper.getView(R.id.tab_meet_home_iv);
        mTabTv.setText(tab);
        // Both branches set size, typeface and indicator visibility, so a recycled row never keeps
        // another tab's styling.
        if (selectedPosition == helper.getLayoutPosition()) {
            mTabTv.setTextSize(20f);
            mTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabIv.setVisibility(View.VISIBLE);
        } else {
            mTabTv.setTextSize(14f);
            mTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabIv.setVisibility(View.GONE);
        }
    }
}
