package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

/**
 * Click handler for a list row's verify strip. It always requests VIP privileges.
 */
public class MeetPage12Fragment$2$2 implements View.OnClickListener {
    public final MeetPage12Fragment$2 adapter;
        
    public MeetPage12Fragment$2$2(MeetPage12Fragment$2 adapter) {
        this.adapter = adapter;
    }
        
    @Override
    public void onClick(final View v) {
        adapter.fragment.loadRecommended();
    }
}
