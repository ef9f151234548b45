/*
 * Loads the meet list once to learn its tab configuration, then builds one MeetPageFragment per
 * tab and wires the pages to the pager and tab strip. onViewCreated sets the filter button
 * listener and calls loadTabs; on success the response listener calls back into setupTabs. Filter
 * picks are broadcast on EventBus, so every page registered at that moment reloads with the new
 * filter. Each page's view mode is fixed when the tabs are built, taken from the static
 * unreadCount.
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
import androidx.viewpager.widget.ViewPager;

import app.listener2.MeetFilterClickListener;
import app.listener2.MeetResponseListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FilterPouWin;
import com.jalvolin.xsh.view.EmptyView;
import com.jalvolin.xsh.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The legacy "约会" page of HomeMeetFragment: a tab strip over one MeetPageFragment per list type.
 * The tabs come from the meet list's tabStr ("title|type,title|type"); a filter picked in
 * FilterPouWin reaches the pages through FilterSelectedListener.
 */
public class MeetFragment extends BaseFragment {

    public PagerSlidingTabStrip strip;
    public ViewPager viewPager;
    public EmptyView emptyView;
    public LinearLayout filter_ll;

    public FilterPouWin filterPopup;
    public FilterBean filterBean;

    public FragmentAdapter adapter;
    /**
     * setupTabs refills these lists, and the FragmentAdapter is built over the same lists.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_* attributes on the XML root are ignored and
        // the fragment container sizes the view.
        View root = View.inflate(activity, R.layout.fragment_meet, null);
        strip = root.findViewById(R.id.meet_pst);
        viewPager = root.findViewById(R.id.meet_vp);
        emptyView = root.findViewById(R.id.empty_view);
        filter_ll = root.findViewById(R.id.filter_ll);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filter_ll.setOnClickListener(new MeetFilterClickListener(this));
        loadTabs();
    }

    /** Asks the meet list for its tabs; MeetResponseListener builds them or shows the retry view. */
    public final void loadTabs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        // The true flag shows the loading dialog while the request runs.
        requestFactory.requestNormal(params, new ProgressObserver<>(new MeetResponseListener(this), activity, true));
    }

    /**
     * One page per "title|type" entry of bean's tabStr, in its order. The pages open profiles the
     * way the own sex allows: men need VIP ("1"), women a real-person verification ("2").
     */
    public void setupTabs(NormalBean bean) {
        // An empty or null tabStr returns early and keeps whatever tabs already exist.
        if (TextUtils.isEmpty(bean.getTabStr())) {
            return;
        }
        fragments.clear();
        titles.clear();
        // unreadCount 1 maps to "1" and 2 maps to "2"; anything else, including the default 0,
        // maps to "0".
        String viewMode = MFApplication.unreadCount == 1 ? "1" : MFApplication.unreadCount == 2 ? "2" : "0";
        for (String entry : bean.getTabStr().split(",")) {
            // The pipe is escaped because split takes a regular expression. Example:
            // "Hot|active,nearby" gives titles "Hot" and "nearby" with types "active" and
            // "nearby", because an entry without a pipe reuses its title as its type.
            String[] parts = entry.split("\\|");
            titles.add(parts[0]);
            fragments.add(MeetPageFragment.newInstance(parts.length > 1 ? parts[1] : parts[0], viewMode));
        }
        // A new adapter is built on every call, over the refilled lists and the child fragment
        // manager, so the pages belong to this fragment.
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        // Keeps every page alive off screen, so each one stays registered on EventBus and receives
        // filter changes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        strip.setViewPager(viewPager);
    }

    /**
     * Keeps the pick for the next popup and hands it to the MeetPageFragment pages as "meet_filter_bean".
     */
    public static class FilterSelectedListener implements FilterPouWin.FilterOnClickListener {
        public final MeetFragment fragment;

        public FilterSelectedListener(MeetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFilterSelected(FilterBean data) {
            fragment.filterBean = data;
            // Only pages whose views exist at this moment receive the event, since they register
            // in onCreateView and unregister in onDestroyView.
            EventBus.getDefault().post(new EventMessage<FilterBean>("meet_filter_bean", data));
        }
    }
}
