/*
 * Holds one MeetFragment for its whole life. onClick ignores which view fired, so one instance can
 * be attached to several views.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetFragment;

/**
 * Any click reloads the meet fragment through loadTabs.
 */
public final class MeetFragmentClickListener implements View.OnClickListener {
    public final MeetFragment fragment;

    public MeetFragmentClickListener(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTabs();
    }
}
