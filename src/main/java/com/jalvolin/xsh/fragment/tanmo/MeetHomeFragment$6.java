package com.jalvolin.xsh.fragment.tanmo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.adapter.CommTabAdapter;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.utils.ChannelUtil;

/**
 * Builds the pages and tab titles. Both lists are cleared first, so running it again does not
 * duplicate entries.
 */
public class MeetHomeFragment$6 implements Runnable {
    public final MeetHomeFragment fragment;

    public MeetHomeFragment$6(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    //构建顶部标签和页面
    @Override
    public void run() {
        fragment.fragments.clear();
        fragment.titles.clear();
        // Channel type 5 titles the first tab "最新" whatever pageType is.
        if (fragment.pageType == 1) {
            if (ChannelUtil.getChannel(fragment.requireActivity()) == 5) {
                fragment.titles.add("最新");
            } else {
                fragment.titles.add("女神");
            }
            fragment.sexFragment = new MeetSex11Fragment();
            // Only the MeetSex11Fragment page gets this listener.
            fragment.sexFragment.cityChangeListener = new MeetHomeFragment$1(fragment);
            fragment.fragments.add(fragment.sexFragment);
        } else {
            if (ChannelUtil.getChannel(fragment.requireActivity()) == 5) {
                fragment.titles.add("最新");
            } else {
                fragment.titles.add("男神");
            }
            fragment.fragments.add(new MeetPage21Fragment());

        }
        // titles and fragments must match in length and order: 0 is the first page, 1 "附近" is
        // MeetPage12Fragment, 2 "新人" is MeetPage13Fragment.
        fragment.titles.add("附近");
        fragment.titles.add("新人");

        fragment.fragments.add(new MeetPage12Fragment());
        fragment.fragments.add(new MeetPage13Fragment());

        fragment.viewPager.setCanScroll(false);
        fragment.pagerAdapter = new FragmentAdapter(fragment.getChildFragmentManager(), fragment.fragments, fragment.titles);
        // The limit equals the page count (3), so every page stays alive once created.
        fragment.viewPager.setOffscreenPageLimit(fragment.fragments.size());
        fragment.viewPager.addOnPageChangeListener(new MeetHomeFragment$2(fragment));
        fragment.viewPager.setAdapter(fragment.pagerAdapter);

        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false);

        fragment.tabAdapter = new CommTabAdapter(fragment.activity);

        fragment.tabAdapter.addData(fragment.titles);
        fragment.meetHomeRecyclerView.setLayoutManager(tabLayoutManager);
        fragment.meetHomeRecyclerView.setAdapter(fragment.tabAdapter);

        fragment.tabAdapter.setOnItemClickListener(new MeetHomeFragment$3(fragment));
        fragment.viewPager.setCurrentItem(0);

    }
}
