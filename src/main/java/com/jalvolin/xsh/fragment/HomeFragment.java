/*
 * Home tab screen that styles a sliding tab strip, records the current city, requests the news
 * index and wires a filter button once its view exists. onCreateView binds the views and registers
 * for EventBus, and onDestroyView undoes both. The index response goes to
 * NewsIndexResponseListener. Messages tagged "net_error" or "api_error" reveal the empty view with
 * a reload or refresh action. FilterSelectedListener stores the chosen filter on the fragment and
 * broadcasts it under the "filter_bean" tag.
 */
package com.jalvolin.xsh.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listener2.HomeFilterClickListener;
import app.listener2.HomeRefreshClickListener2;
import app.listener2.HomeReloadClickListener;
import app.listener2.NewsIndexResponseListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FilterPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.LocationUtils;
import com.jalvolin.xsh.utils.StatusBarUtil;
import com.jalvolin.xsh.view.EmptyView;
import com.jalvolin.xsh.view.PagerSlidingTabStrip;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment  {

    @BindView(R.id.home_pst)
    public PagerSlidingTabStrip strip;
    @BindView(R.id.home_vp)
    public ViewPager viewPager;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    @BindView(R.id.filter_ll)
    public LinearLayout filter_ll;

    public FragmentAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<String>();
    public List<String> tabKeys = new ArrayList<String>();
    public Unbinder unbinder;
    public FilterPouWin filterPopup;
    /**
     * Latest filter chosen through FilterSelectedListener; it stays null until the user picks one.
     */
    public FilterBean filterBean;

    @Override
    public void notifyVisibilityChanged(boolean isVisibility) {
        // visibilityListener is optional, so it is null-checked before forwarding.
        if (visibilityListener != null){
            visibilityListener.onVisibilityChanged(isVisibility);
        }
        // The status bar gets light mode and a white colour only when the screen becomes visible;
        // nothing is restored when it is hidden.
        if (isVisibility){
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
            StatusBarUtil.setStatusBarColor(activity, Color.WHITE, 1.0f);
        }
    }

    // 首页数据
    public final void loadIndex() {
        // The request is sent with an empty parameter map; the response is handled by
        // NewsIndexResponseListener, which holds this fragment.
        HashMap<String, String> params = new HashMap<>();
        requestFactory.getNewsIndex(params, new ProgressObserver<>(new NewsIndexResponseListener(HomeFragment.this), activity, true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(activity, R.layout.fragment_hone_new_old_layout, null);
        // This must stay paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice if the view is recreated.
        EventBus.getDefault().register(HomeFragment.this);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null, which is why onEventMessage null-checks
        // emptyView before using it.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(HomeFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Only the two error tags are handled here; any other tag, including the "filter_bean"
        // message this class posts, falls through. A null tag would throw NullPointerException in
        // the string switch.
        switch (eventMessage.getTag()){
            case "net_error":
                if (emptyView!=null){
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.showEmptyState(R.drawable.ic_default_page1, "哎呀，网络出错了", new HomeReloadClickListener(this));
                }
                break;
            case "api_error":
                if (emptyView!=null){
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载",new HomeRefreshClickListener2(this));
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(activity,"Squ_Page");
        StatusBarUtil.fitStatusBar(activity, view);
        // Overwrites the global current city each time the view is created.
        MFApplication.currentCity =  LocationUtils.getInstance(getActivity()).getCity();
        // A colour of 0 is fully transparent, which hides the underline and the dividers.
        strip.setUnderlineColor(0);
        strip.setAllCaps(false);
        strip.setDividerColor(0);
        strip.setTypeface(null, 0);
        strip.setTextColor(getResources().getColor(R.color.color_333333));
        strip.setSelectedTextColor(getResources().getColor(R.color.color_333333));
        strip.setSelectedTextBold(true);
        // Sizes are converted from dp to pixels: the selected tab uses 24dp and the other tabs
        // 16dp.
        strip.setSelectedTextSize(AppUtils.dpToPx(24));
        strip.setOverScrollMode(PagerSlidingTabStrip.OVER_SCROLL_NEVER);
        strip.setBackgroundColor(getResources().getColor(R.color.white));
        strip.setTextSize(AppUtils.dpToPx(16));
        strip.setTabPaddingLeftRight(AppUtils.dpToPx(12));
        strip.setShouldExpand(false);
        // The index is requested after the strip is styled; the views were already bound in
        // onCreateView, so strip and filter_ll are non-null here.
        loadIndex();
        filter_ll.setOnClickListener(new HomeFilterClickListener(this));
    }

    /**
     * 功能: 筛选的回调
     */

    public static class FilterSelectedListener implements FilterPouWin.FilterOnClickListener {
        public final HomeFragment fragment;

        public FilterSelectedListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFilterSelected(FilterBean filter) {
            // The filter is stored on the fragment before the post, so it is already set when the
            // post runs.
            fragment.filterBean = filter;
            EventBus.getDefault().post(new EventMessage<>("filter_bean", filter));
        }
    }
}
