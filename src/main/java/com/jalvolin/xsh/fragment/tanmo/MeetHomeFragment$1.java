package com.jalvolin.xsh.fragment.tanmo;

/**
 * Set only on the pageType 1 page; when no times are left, it jumps to pager index 1.
 */
public class MeetHomeFragment$1 implements MeetSex11Fragment.ChangeCityListener {
    public final MeetHomeFragment fragment;

    public MeetHomeFragment$1(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoTimesClicked() {
        fragment.viewPager.setCurrentItem(1);
    }

    @Override
    public void onCitySelected(String locText) {
    }
}
