package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalListBean;

public class MeetPage12Fragment$2$1 implements View.OnClickListener {
    public final MeetPage12Fragment$2 adapter;
    public final int position;
    public final NormalListBean bean;
        
    public MeetPage12Fragment$2$1(MeetPage12Fragment$2 adapter, int position, NormalListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }
        
    @Override
    public void onClick(final View v) {
        // position is the layout position captured at bind time, header included. With city id
        // "0", rows past 9 request VIP privileges; every other row opens the VIP dialog for that
        // user.
        if (MFApplication.cityId.equals("0") && position > 9) {
            adapter.fragment.loadRecommended();
        } else {
            adapter.fragment.showVipDialog("3", bean.getUserId(), bean.getAvatar(), adapter.fragment.blurTransform);
        }
    }
}
