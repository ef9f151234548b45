/*
 * A FragmentPagerAdapter that pages through the caller's list of fragments and serves tab titles
 * from a parallel list. Both lists are held by reference, so changes the caller makes to them show
 * up on the next call.
 */
package com.jalvolin.xsh.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment, with the tab titles the
 * tab strips read from getPageTitle. Both lists are the caller's own, read at each call.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // The old behaviour: the shown page gets setUserVisibleHint(true), which BaseFragment reads.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title becomes "": with three fragments and two titles, the third tab is blank.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
