package com.jalvolin.xsh.fragment;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 筛选的回调
 */

public class HomeFragment$1 implements FilterPouWin.FilterOnClickListener {
    public final HomeFragment fragment;

    public HomeFragment$1(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterBean filter) {
        // The fragment's filterBean is set first. The same object is then sent on under the tag
        // "filter_bean".
        fragment.filterBean = filter;
        EventBus.getDefault().post(new EventMessage<>("filter_bean", filter));
    }
}
