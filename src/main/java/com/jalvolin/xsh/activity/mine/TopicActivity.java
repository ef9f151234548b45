/*
 * Shows posts for one topic named in the "topic" intent extra, split over two pager tabs. If the
 * extra is empty, initViews stops after binding, leaving the title, tab strip and pager unset.
 * Otherwise it styles the tab strip and builds two TopicPageFragment pages for the same topic,
 * differing only in their limit field, 1 for the first tab and 0 for the second. A FragmentAdapter
 * pairs the pages with their titles by index, and the strip is linked to the pager.
 */
package com.jalvolin.xsh.activity.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.fragment.TopicPageFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class TopicActivity extends BaseActivity {

    @BindView(R.id.topic_name_tv)
    public TextView topic_name_tv;

    @BindView(R.id.topic_psts)
    public PagerSlidingTabStrip strip;

    @BindView(R.id.vp_topic)
    public ViewPager viewPager;

    public FragmentAdapter pagerAdapter;

    public String topic = "";

    public List<Fragment> fragments = new ArrayList<>();

    public List<String> titles = new ArrayList<>();


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    public void initViews() {
        topic = getIntent().getStringExtra("topic");
        if (TextUtils.isEmpty(topic)){
            return;
        }
        topic_name_tv.setText(topic);

        strip.setUnderlineColor(Color.TRANSPARENT);
        strip.setIndicatorColor(Color.TRANSPARENT);
        // Pixel values here come from dpToPx where density matters; the indicator height of 5 and
        // the transparent colours leave only the text style to mark the selected tab.
        strip.setIndicatorHeight(5);
        strip.setAllCaps(false);
        strip.setDividerColor(Color.TRANSPARENT);
        strip.setTypeface(null, 0);
        strip.setTextColor(getResources().getColor(R.color.color_999999));
        strip.setSelectedTextColor(getResources().getColor(R.color.color_333333));
        strip.setSelectedTextBold(true);
        // Selected tabs use 18dp bold text against 15dp for the others, so the active tab stands
        // out without an indicator.
        strip.setSelectedTextSize(AppUtils.dpToPx(18.0F));
        strip.setOverScrollMode(View.OVER_SCROLL_NEVER);
        strip.setBackgroundColor(getResources().getColor(R.color.white));
        strip.setTextSize(AppUtils.dpToPx(15.0F));
        strip.setTabPaddingLeftRight(AppUtils.dpToPx(12.0F));
        strip.setShouldExpand(false);

        fragments.clear();
        titles.add("最热");
        titles.add("最新");
        // Page order must match titles: the first fragment sits under the first title, the second
        // under the second.
        TopicPageFragment hotFragment = new TopicPageFragment();
        hotFragment.topic = topic;
        hotFragment.limit = 1;
        fragments.add(hotFragment);
        TopicPageFragment newFragment = new TopicPageFragment();
        newFragment.topic = topic;
        newFragment.limit = 0;
        fragments.add(newFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Attached last, once the pager already has its adapter and titles to read.
        strip.setViewPager(viewPager);

    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
