package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Index 1 is the "附近" page only because MeetHomeFragment$6 adds it second; reordering the titles
 * there moves which page shows the button.
 */
public class MeetHomeFragment$2 implements ViewPager.OnPageChangeListener {
    public final MeetHomeFragment fragment;

    public MeetHomeFragment$2(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //只在第二页显示布局切换按钮
        if (position == 1) {
            fragment.switch_layout_iv.setVisibility(View.VISIBLE);
        } else {
            fragment.switch_layout_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
