/*
 * Same behaviour as MeetFragmentClickListener. The clicked view is ignored and the fragment
 * reference is fixed at construction, so either class can be attached interchangeably.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetFragment;

/**
 * Any click reloads the meet fragment through loadTabs.
 */
public final class MeetFragmentTapListener implements View.OnClickListener {
    public final MeetFragment fragment;

    public MeetFragmentTapListener(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTabs();
    }
}
