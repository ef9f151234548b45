/*
 * Retry handler for the meet page's error view. A click calls loadData(true) on the fragment and
 * leaves the page counter as it is.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageRetryClickListener implements View.OnClickListener {
    
    public final MeetPageFragment fragment;

    public MeetPageRetryClickListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}
