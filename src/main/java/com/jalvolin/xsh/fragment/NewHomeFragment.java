/*
 * Hosts the home screen: a ViewPager of three child pages, a horizontal tab strip above it and a
 * filter button. onViewCreated sizes the top area from the status bar height, calls initPages to
 * fill tabTitles and fragments and attach the pager adapter, then builds the tab adapter from
 * those same titles, so initPages must run first. Tab clicks and page swipes both write the tab
 * adapter's selectedPosition, keeping strip and pager in step. The fragment is registered with the
 * default EventBus while its view exists, and messages there can switch to the third page or
 * rebuild the pages.
 */
package com.jalvolin.xsh.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listener2.MainShowsCacheResponseListener;
import app.listener2.NewHomeFilterClickListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.CommTabAdapter;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FilterPouWin;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.LocationUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.new_home_top_view)
    public View homeTopView;
    @BindView(R.id.new_top_home_recyclerview)
    public RecyclerView homeTabRecyclerView;
    @BindView(R.id.home_vp)
    public ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind; kept so onDestroyView can release the bound views.
     */
    public Unbinder unbinder;
    public CommTabAdapter commTabAdapter;

    public FragmentAdapter fragmentAdapter;
    /**
     * Pages and titles share indexes: entry i of one list belongs with entry i of the other, and
     * initPages refills both together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.filter_ll)
    public LinearLayout filter_ll;
    public FilterPouWin filterPouWin;
    public FilterBean filterBean;

    /**
     * Forwards the change to the listener when one is set; only on becoming visible does it make
     * the status bar translucent and switch it to light mode, so dark icons show over the top
     * area.
     */
    @Override
    public void notifyVisibilityChanged(boolean isVisibleToUser) {
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(isVisibleToUser);
        }
        if (isVisibleToUser) {
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    /**
     * Can run again on an EVENT_Directed_Push message, so it empties both lists first; without
     * that a second call would append three more tabs and pages.
     */
    public final void initPages() {

        fragments.clear();
        tabTitles.clear();

        String showsTitle = "遇见";
        String title;
        boolean isGrayGroup = AppUtils.isChannelGroupB();
        if (isGrayGroup) {
            String pushType = (String) SPUtils.get("DirectedPush_Status", "");
            title = TextUtils.isEmpty(pushType) ? showsTitle : showsTitle;
        } else {
            title = showsTitle;
        }
        tabTitles.add(title);
        tabTitles.add("最新");
        tabTitles.add("关注");

        // This order fixes the indexes used elsewhere: 0 is the default page, 1 the newest list, 2
        // the follow page that onEventMessage switches to.
        fragments.add(NewHomePageFragment.newInstance(""));
        fragments.add(new HomeNewestFragment());
        fragments.add(NewHomePageFragment.newInstance("follow"));
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
        // A limit of 3 covers all three pages, so the pager keeps each of them alive instead of
        // recreating one when the user swipes away and back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);

        // 缓存中没有主页展示数据时重新请求
        MainShowsListBean dualTypeList = (MainShowsListBean) ACache.get(activity).getAsObject("main_show");
        // Requests with an empty parameter map; the response listener receives this fragment, and
        // the false flag is passed to ProgressObserver as given.
        if (dualTypeList == null) {
            HashMap<String, String> map = new HashMap<>();
            requestFactory.getMainShows(map, new ProgressObserver<>(new MainShowsCacheResponseListener(this), activity, false));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        View view = View.inflate(activity, R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus bus = EventBus.getDefault();
        boolean registered;
        // register is called only when this fragment is not yet registered, so a recreated view
        // does not register it twice.
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, and the unregister pairs with the register in
        // onCreateView, so a recreated view registers afresh rather than receiving events while no
        // view exists.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because both branches touch the ViewPager; tags other than
     * these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage<String> message) {
        if (message.getTag().equals("EVENT_REFRESH_ACTIVITY_DATA")) {
            // Index 2 is the follow page built by initPages; the resulting onPageSelected call
            // moves the tab highlight.
            viewPager.setCurrentItem(2);
        } else if (message.getTag().equals("EVENT_Directed_Push")) {
            // Rebuilds the page list and a new pager adapter from scratch.
            initPages();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab strip in step with swipes. The null check covers selections made before
     * onViewCreated creates commTabAdapter, and the equality check skips a redraw when a tab click
     * has already set the position.
     */
    @Override
    public void onPageSelected(int position) {
        if (null != commTabAdapter && commTabAdapter.selectedPosition != position) {
            commTabAdapter.selectedPosition = position;
            commTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs a page event to analytics and stores the located city in a shared static field
        // before the pages are built.
        MobclickAgent.onEvent(activity, "Squ_Page");
        MFApplication.currentCity = LocationUtils.getInstance(getActivity()).getCity();
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        // Sizes the top spacer from the status bar height, so content starts below the translucent
        // status bar set in notifyVisibilityChanged.
        ChangeViewUtils.setViewSize(homeTopView, statusHeight, 0);
        // Must come before addData below, which reads the tabTitles filled here.
        initPages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal, so the titles lay out as a single row of tabs.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        homeTabRecyclerView.setLayoutManager(layoutManager);
        commTabAdapter = new CommTabAdapter(activity);
        commTabAdapter.addData(tabTitles);
        homeTabRecyclerView.setAdapter(commTabAdapter);
        commTabAdapter.setOnItemClickListener(new TabItemClickListener(this));

        // 筛选
        filter_ll.setOnClickListener(new NewHomeFilterClickListener(this));
    }

    /**
     * Example: with page 0 showing, tapping tab 1 sets selectedPosition to 1 before
     * setCurrentItem(1), so the onPageSelected(1) that follows finds the positions equal and skips
     * its own notify, leaving a single redraw here.
     */
    public static class TabItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final NewHomeFragment fragment;

        public TabItemClickListener(NewHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            this.fragment.commTabAdapter.selectedPosition = position;
            this.fragment.viewPager.setCurrentItem(position);
            this.fragment.commTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On cancel, posts a "heart_beat" message to the default EventBus through AppHelper, for
     * whichever subscriber handles that tag.
     */
    public static class HeartBeatDialogListener implements DialogUtils.onSureCancelClick {

        @Override
        public void onCancel() {
            AppHelper.postEventMessage("heart_beat", EventBus.getDefault());
        }

        @Override
        public void onSure() {
            throw null;
        }
    }
}
