package com.jalvolin.xsh.fragment.tanmo;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the pick before posting it under "home_mett_filter_bean", so the next popup opens with
 * it.
 */
public class MeetHomeFragment$7 implements FilterPouWin.FilterOnClickListener {
    public final MeetHomeFragment fragment;

    public MeetHomeFragment$7(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterBean data) {
        fragment.filterBean = data;
        EventBus.getDefault().post(new EventMessage<FilterBean>("home_mett_filter_bean", data));
    }
}
