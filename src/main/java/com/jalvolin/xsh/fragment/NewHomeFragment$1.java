package com.jalvolin.xsh.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stores the selection before moving the pager, so onPageSelected sees an equal position and skips
 * a second refresh.
 */
public class NewHomeFragment$1 implements BaseQuickAdapter.OnItemClickListener {
    public final NewHomeFragment fragment;

    public NewHomeFragment$1(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.commTabAdapter.selectedPosition = position;
        this.fragment.viewPager.setCurrentItem(position);
        this.fragment.commTabAdapter.notifyDataSetChanged();
    }
}
