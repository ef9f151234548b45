package com.jalvolin.xsh.activity.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter that reads pages from the activity's fragments list on every call. Changing that
 * list requires notifyDataSetChanged.
 */
public class NewsDetailActivity$1 extends FragmentPagerAdapter {
    public final NewsDetailActivity activity;

    public NewsDetailActivity$1(NewsDetailActivity _newsDetailActivity, FragmentManager fm) {
        // Uses the one-argument FragmentPagerAdapter constructor, unlike the resume-only behaviour
        // in NewImageActivity.
        super(fm);

        activity = _newsDetailActivity;
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
