package com.jalvolin.xsh.fragment;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the pick for the next popup and hands it to the MeetPageFragment pages as "meet_filter_bean".
 */
public class MeetFragment$1 implements FilterPouWin.FilterOnClickListener {
    public final MeetFragment fragment;

    public MeetFragment$1(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterBean data) {
        fragment.filterBean = data;
        EventBus.getDefault().post(new EventMessage<FilterBean>("meet_filter_bean", data));
    }
}
