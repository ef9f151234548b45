package com.jalvolin.xsh.activity.mine;

import androidx.viewpager.widget.ViewPager;

/**
 * This page listener records the selected photo and rebinds the photo strip so its highlight
 * follows the pager.
 */
public class UserHomeActivity$4 implements ViewPager.OnPageChangeListener {
    public final UserHomeActivity activity;

    public UserHomeActivity$4(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        this.activity.currentPhotoIndex = i;
        this.activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
