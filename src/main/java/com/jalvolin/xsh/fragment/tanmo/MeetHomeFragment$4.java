package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Selected tab: 20sp bold with the line shown. Unselected: 14sp normal with the line gone. Every
 * tab needs a custom view holding tab_meet_home_tv and tab_meet_home_iv, or getCustomView() is
 * null and this throws.
 */
public class MeetHomeFragment$4 implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView title = (TextView) tab.getCustomView()
                .findViewById(R.id.tab_meet_home_tv);
        ImageView line = (ImageView) tab.getCustomView()
                .findViewById(R.id.tab_meet_home_iv);
        title.setTextSize(20);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.tab_meet_home_tv);
        ImageView line = tab.getCustomView().findViewById(R.id.tab_meet_home_iv);
        title.setTextSize(14);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        line.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
