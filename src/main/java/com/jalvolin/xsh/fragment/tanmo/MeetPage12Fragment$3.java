package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

public class MeetPage12Fragment$3 implements View.OnClickListener {
    public final MeetPage12Fragment fragment;
    
    public MeetPage12Fragment$3(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v) {
        // Tapping the header's verify strip requests VIP privileges without reloading the list.
        this.fragment.loadRecommended();
    }
}
