/*
 * Shows a three-page screen, with a horizontal RecyclerView of tab titles above an SViewPager, and
 * links them through small static listener classes that each hold this fragment. onCreateView
 * binds the views and registers on EventBus, and onViewCreated sizes the top spacer and then
 * requests account info. BuildPagesRunnable fills the shared fragments and titles lists and builds
 * both adapters. The tab and "no times" listeners need viewPager and tabAdapter already set.
 * Layout toggles and filter picks reach child pages only as EventBus messages.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.text.AppHelper;
import app.listener.tanmo.AccountInfoResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.CommTabAdapter;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.OnFragmentVisibilityChangedListener;
import com.jalvolin.xsh.http.OnFailListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FilterPouWin;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.view.SViewPager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetHomeFragment extends BaseFragment {

    /**
     * These fields are set by MeetHomeFragment_ViewBinding and are null again after its unbind.
     */
    @BindView(R.id.meet_home_recyclerview)
    public RecyclerView meetHomeRecyclerView;
    @BindView(R.id.meet_vp)
    public SViewPager viewPager;
    @BindView(R.id.switch_layout_iv)
    public ImageView switch_layout_iv;
    @BindView(R.id.filter_ll)
    public LinearLayout filter_ll;
    @BindView(R.id.meet_home_top_view)
    public View homeTopView;
    @BindView(R.id.view_no_network)
    public View view_no_network;
    public Unbinder unbinder;

    public CommTabAdapter tabAdapter;
    /**
     * fragments and titles are parallel lists, so index i holds both the page and its tab label;
     * BuildPagesRunnable always adds to them in matching order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter pagerAdapter;

    /**
     * Takes only the values 1 and 2 through the switch button, starting at 1.
     */
    public int layoutMode = 1;

    /**
     * Set only when BuildPagesRunnable runs with pageType 1; otherwise it stays null.
     */
    public MeetSex11Fragment sexFragment;
    /**
     * pageType 1 makes the first page MeetSex11Fragment; any other value makes it
     * MeetPage21Fragment (see BuildPagesRunnable).
     */
    public int pageType = 2; //1:女神，其他:男神

    /**
     * This is the last filter the user picked, and null until the first pick; each new popup is
     * seeded with it.
     */
    public FilterBean filterBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(activity, R.layout.fragment_meet_home, null);
        unbinder = ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //处理设置状态栏高度
        int titleHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        // Sizes homeTopView from the status bar height, matching the translucent status bar that
        // notifyVisibilityChanged turns on, so content starts below the bar.
        ChangeViewUtils.setViewSize(homeTopView, titleHeight, 0);

        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards to any listener first, then on every show re-applies the translucent status bar
     * with light-mode (dark) icons, not only on the first show.
     */
    @Override
    public void notifyVisibilityChanged(boolean isVisible) {
        OnFragmentVisibilityChangedListener listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(isVisible);
        }
        if (isVisible) {
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage messageEvent) {
        String tag = messageEvent.getTag();
        // Tags other than "home_tips" fall through with no effect.
        switch (tag) {
            case "home_tips":

                break;
        }
    }

    @OnClick({R.id.switch_layout_iv, R.id.network_reflush_tv, R.id.filter_ll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.switch_layout_iv://切换
                // For example, mode 1 becomes 2 and shows ic_list, while mode 2 (or any other
                // value) becomes 1 and shows ic_list_first_icon.
                if (layoutMode == 1) {
                    layoutMode = 2;
                    switch_layout_iv.setImageResource(R.drawable.ic_list);
                } else {
                    layoutMode = 1;
                    switch_layout_iv.setImageResource(R.drawable.ic_list_first_icon);
                }
                // Child pages learn of the toggle only from this "switch_layout" event on the
                // default EventBus.
                AppHelper.postEventMessage("switch_layout", EventBus.getDefault());
                break;
            case R.id.network_reflush_tv://重试
                // The retry button re-runs the same account-info request as the first load.
                loadData();
                break;
            case R.id.filter_ll://筛选
                // A new popup on every tap, seeded with the current filterBean; the pick comes
                // back through FilterSelectedListener.
                filterPopup = new FilterPouWin(activity, filterBean, new FilterSelectedListener(this));
                // Gives the popup a non-null background, which PopupWindow needs on older Android
                // versions before an outside touch or Back can dismiss it.
                filterPopup.setBackgroundDrawable(new BitmapDrawable());
                // The anchor view only supplies the window token, and the popup is placed at the
                // bottom of the window.
                filterPopup.showAtLocation(filter_ll, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * This holds only the most recently created popup.
     */
    public FilterPouWin filterPopup;
    public final void loadData() {
        // The request has a single "from" → "home" parameter.
        HashMap params = AppHelper.singletonHashMap("from", "home");
        // The response goes to AccountInfoResponseListener, which holds this fragment.
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // loadData runs.
        requestFactory.getAccountInfo(params, new ProgressObserver<>(
                new AccountInfoResponseListener(MeetHomeFragment.this),
                new OnFailListener() {

                },
                requireActivity(), false));
    }

    /**
     * This is given to sexFragment by BuildPagesRunnable. It moves the user from the first page to
     * the "附近" page at index 1.
     */
    public static class NoTimesToNearbyListener implements MeetSex11Fragment.ChangeCityListener {
        public final MeetHomeFragment fragment;

        public NoTimesToNearbyListener(MeetHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNoTimesClicked() {
            // Both the pager and the tab strip are updated because changing the page does not
            // update tabAdapter's highlight anywhere in this class.
            fragment.viewPager.setCurrentItem(1);
            fragment.tabAdapter.selectedPosition = 1;
            fragment.tabAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCitySelected(String locText) {
        }
    }

    /**
     * Index 1 is the "附近" page only because BuildPagesRunnable adds it second; reordering the titles
     * there moves which page shows the button.
     */
    public static class LayoutSwitchPageListener implements ViewPager.OnPageChangeListener {
        public final MeetHomeFragment fragment;

        public LayoutSwitchPageListener(MeetHomeFragment fragment) {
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

    /**
     * A tab index is also a page index because titles and fragments are built in the same order.
     */
    public static class TabItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final MeetHomeFragment fragment;

        public TabItemClickListener(MeetHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            fragment.viewPager.setCurrentItem(position);
            CommTabAdapter tabAdapter = fragment.tabAdapter;
            tabAdapter.selectedPosition = position;
            // The full refresh redraws every tab, so the previously selected tab loses its
            // highlight.
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This expects each tab to have a custom view that contains tab_meet_home_tv and
     * tab_meet_home_iv. The selected tab gets 20sp bold text with its line image shown, and the
     * others revert to 14sp normal text with the line gone.
     */
    public static class TabStyleListener implements TabLayout.OnTabSelectedListener {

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

    public static class BuildPagesRunnable implements Runnable {
        public final MeetHomeFragment fragment;

        public BuildPagesRunnable(MeetHomeFragment fragment) {
            this.fragment = fragment;
        }

        //构建顶部标签和页面
        @Override
        public void run() {
            // Clearing first means a repeat run rebuilds both lists from scratch instead of
            // appending a second set of three pages.
            fragment.fragments.clear();
            fragment.titles.clear();
            // For example, pageType 1 with channel 5 gives titles [最新, 附近, 新人] and pages
            // [MeetSex11Fragment, MeetPage12Fragment, MeetPage13Fragment]. pageType 2 on another
            // channel gives [男神, 附近, 新人], starting with MeetPage21Fragment.
            if (fragment.pageType == 1) {
                if (ChannelUtil.getChannel(fragment.requireActivity()) == 5) {
                    fragment.titles.add("最新");
                } else {
                    fragment.titles.add("女神");
                }
                fragment.sexFragment = new MeetSex11Fragment();
                fragment.sexFragment.cityChangeListener = new NoTimesToNearbyListener(fragment);
                fragment.fragments.add(fragment.sexFragment);
            } else {
                if (ChannelUtil.getChannel(fragment.requireActivity()) == 5) {
                    fragment.titles.add("最新");
                } else {
                    fragment.titles.add("男神");
                }
                fragment.fragments.add(new MeetPage21Fragment());

            }
            fragment.titles.add("附近");
            fragment.titles.add("新人");

            fragment.fragments.add(new MeetPage12Fragment());
            fragment.fragments.add(new MeetPage13Fragment());

            fragment.viewPager.setCanScroll(false);
            fragment.pagerAdapter = new FragmentAdapter(fragment.getChildFragmentManager(), fragment.fragments, fragment.titles);
            // The limit equals the page count (3), so all pages stay alive once created and are
            // not rebuilt when the user switches tabs.
            fragment.viewPager.setOffscreenPageLimit(fragment.fragments.size());
            // The page listener is attached before the adapter, so page changes from here on
            // toggle the switch button.
            fragment.viewPager.addOnPageChangeListener(new LayoutSwitchPageListener(fragment));
            fragment.viewPager.setAdapter(fragment.pagerAdapter);

            LinearLayoutManager tabLayoutManager = new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false);

            fragment.tabAdapter = new CommTabAdapter(fragment.activity);

            // The tab strip gets the same titles list, so it has one entry per page.
            fragment.tabAdapter.addData(fragment.titles);
            fragment.meetHomeRecyclerView.setLayoutManager(tabLayoutManager);
            fragment.meetHomeRecyclerView.setAdapter(fragment.tabAdapter);

            fragment.tabAdapter.setOnItemClickListener(new TabItemClickListener(fragment));
            fragment.viewPager.setCurrentItem(0);

        }
    }

    public static class FilterSelectedListener implements FilterPouWin.FilterOnClickListener {
        public final MeetHomeFragment fragment;

        public FilterSelectedListener(MeetHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFilterSelected(FilterBean data) {
            // The pick is stored so the next popup opens with it, and then it is broadcast under
            // the "home_mett_filter_bean" tag for the child pages.
            fragment.filterBean = data;
            EventBus.getDefault().post(new EventMessage<FilterBean>("home_mett_filter_bean", data));
        }
    }
}
