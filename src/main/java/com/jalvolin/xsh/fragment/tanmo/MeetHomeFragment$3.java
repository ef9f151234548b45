package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.adapter.CommTabAdapter;

/**
 * Tab position equals pager index because the tabs and the pages are built from the same list
 * order.
 */
public class MeetHomeFragment$3 implements BaseQuickAdapter.OnItemClickListener {
    public final MeetHomeFragment fragment;

    public MeetHomeFragment$3(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.viewPager.setCurrentItem(position);
        CommTabAdapter tabAdapter = fragment.tabAdapter;
        // selectedPosition is set before notifyDataSetChanged, so the redraw highlights the new
        // tab.
        tabAdapter.selectedPosition = position;
        tabAdapter.notifyDataSetChanged();
    }
}
